/*
 * Immutable call descriptor: channel, call id, whether this side called, and whether it is video.
 */
package app.model

data class CallInfo(
    val channelId: Int,
    val callId: String,
    val isCaller: Boolean,
    val isVideo: Boolean
)
