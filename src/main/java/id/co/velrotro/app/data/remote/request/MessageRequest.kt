/*
 * Describes one chat message for a channel. message_id, metadata and sticker_id default to null,
 * but replyMessageId is nullable with no default, so callers must always pass it, even as null.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class MessageRequest(
    @c_2("channel_id") val channelId: Int,
    @c_2("client_message_id") val clientMessageId: String,
    @c_2("message") val message: String,
    @c_2("message_id") val messageId: Long? = null,
    @c_2("metadata") val metadata: String? = null,
    @c_2("msg_type") val messageType: String,
    @c_2("reply_message_id") val replyMessageId: Long?,
    @c_2("sticker_id") val stickerId: Long? = null
)
