/*
 * Holds a read-receipt push for one message id, user id and channel id; the push type defaults to
 * MESSAGE_READ_V2.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class MqttReadDeliveredNotification(
    @JsonKey("push_type") val pushType: String = "MESSAGE_READ_V2",
    @JsonKey("message_id") val messageId: Long,
    @JsonKey("user_id") val userId: Int,
    @JsonKey("channel_id") val channelId: Int
)
