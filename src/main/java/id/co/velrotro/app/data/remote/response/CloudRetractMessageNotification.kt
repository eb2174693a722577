/*
 * Identifies a message by both message_id and client_message_id. Here message_id is a String, not
 * the Long used in CloudReadDeliveredNotification.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class CloudRetractMessageNotification(
    @JsonKey("push_type")
    val pushType: String,

    @JsonKey("message_id")
    val messageId: String,

    @JsonKey("client_message_id")
    val clientMessageId: String,

    @JsonKey("sender_id")
    val senderId: Int,

    @JsonKey("channel_id")
    val channelId: Int
)
