/*
 * Bundles call details as one serializable object, where voipType and voipStatus are optional and
 * default to null.
 */
package app.chat.message

import java.io.Serializable

data class VoIPData(
    val channelId: Int,
    val senderId: Int,
    val isStranger: Boolean,
    val isVideo: Boolean,
    val avatarUrl: String,
    val phone: String,
    val nickname: String,
    val callUUID: String,
    val isCaller: Boolean,
    val voipType: VoIPStatus? = null,
    val voipStatus: CallEndStatus? = null
) : Serializable
