/*
 * Pairs integer channel ids with nested MessageRequest entries, so one instance carries several
 * messages for several channels.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ForwardMessageRequest(
    @field:c_2("channel_ids")
    val channelId: List<Int>,

    @field:c_2("messages")
    val messages: List<MessageRequest>
) {

    /**
     * Nested entry in which metadata and stickerId are nullable and the other three fields are
     * required.
     */
    class MessageRequest(
        @field:c_2("client_message_id")
        val clientMessageId: String,

        @field:c_2("message")
        val message: String,

        @field:c_2("metadata")
        val metadata: String?,

        @field:c_2("msg_type")
        val messageType: String,

        @field:c_2("sticker_id")
        val stickerId: Int?
    )
}
