/*
 * Holds call metadata: one caller, a list of receivers, a video flag and an Int time. Because
 * status is nullable, a payload without it still maps.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey
import app.chat.message.CallEndStatus

class CloudVoipMetaData(
    @JsonKey("caller_user_id")
    val callerUserId: Int,

    @JsonKey("receiver_user_ids")
    val receiverUserIds: List<Int>,

    @JsonKey("is_video")
    val isVideo: Boolean,

    @JsonKey("status")
    val status: CallEndStatus?,

    @JsonKey("time")
    val time: Int
)
