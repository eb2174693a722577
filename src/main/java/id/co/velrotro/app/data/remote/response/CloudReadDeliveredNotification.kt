/*
 * Holds a push payload that names a channel, a message and a user, bound through JsonKey. The
 * message id is a Long, while the channel and user ids are Int.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

data class  CloudReadDeliveredNotification(
    @JsonKey("channel_id")
    val channelId : Int,

    @JsonKey("message_id")
    val messageId : Long,

    @JsonKey("push_type")
    val pushType: String,

    @JsonKey("push_uid")
    val pushUid : String,

    @JsonKey("user_id")
    val userId: Int
)
