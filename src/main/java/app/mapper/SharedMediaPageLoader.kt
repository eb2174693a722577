/*
 * Loads a chat's shared-media messages page by page, blocking the calling thread on each API call.
 * It stops when the server returns no further cursor or when at least pageSize image and video
 * attachments have been gathered. All messages from every fetched page are returned together with
 * the last cursor, which is null once the end was reached.
 */
package app.mapper

import app.mapper.SharedMediaRepositoryImpl as SharedMediaSource
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.model.Message
import id.co.velrotro.app.data.remote.response.ApiMessage
import yt.ChatEventData
import java.util.concurrent.Callable

class SharedMediaPageLoader(private val owner: SharedMediaSource, private val chatId: Int) :
    Callable<ChatEventData> {

    /**
     * The threshold counts attachments, not messages: one message carrying 8 images ends the loop
     * after its page.
     */
    private val pageSize = 8

    override fun call(): ChatEventData {
        var lastMessageId: Long? = null
        val messages: MutableList<Message> = mutableListOf()
        // Attachments counted over all pages loaded so far
        var attachmentCount = 0
        while (true) {
            val response =
                owner.api.fetchSharedMediaMessagesByRx(chatId, lastMessageId).blockingGet()
            lastMessageId = response.lastMessageId
            val currentPageMessages = response.messages.map(ApiMessage::toMessage)
            messages.addAll(currentPageMessages)
            // The final page's messages are already added; its attachments go uncounted because
            // the loop ends anyway.
            if (response.lastMessageId == null) {
                break
            }
            attachmentCount += currentPageMessages
                .sumOf { message ->
                    when (val content = message.metadata) {
                        is ImageContent -> content.attachment.size
                        is VideoContent -> content.attachment.size
                        else -> 0
                    }
                }
            // For example, pages with 3 and then 6 attachments stop after the second page with a
            // total of 9.
            if (attachmentCount >= pageSize) {
                break
            }
        }
        return ChatEventData(messages.toList(), lastMessageId)
    }
}
