/*
 * Turns a list of messages and an optional last message id into ChatEventData, mapping each
 * message through toMessage and passing lastMessageId along, null included.
 */
package id.co.velrotro.app.data.remote.response.shared_media

import gh.c_2
import id.co.velrotro.app.data.remote.response.ApiMessage
import yt.ChatEventData

class ApiSharedMediaResponse(
    @c_2("messages")
    val messages: List<ApiMessage>,
    @c_2("last_message_id")
    val lastMessageId: Long?
) {
    fun toSharedMediaResponse(): ChatEventData {
        return ChatEventData(
            messages.map { it.toMessage() },
            lastMessageId
        )
    }
}
