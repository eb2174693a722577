/*
 * Builds one local text message from the given user and text and emits it as a single value; no
 * search is performed.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.chat.message.ChatMessage
import chat.message.MessageType
import chat.message.SortOrder
import app.model.Message2
import app.model.User
import app.repository.SearchApi
import java.util.Date
import java.util.UUID

class TextMessageFactory : SearchApi {
    override fun searchMessages(user: User, text: String): rv.w_2<*> {
        val now = Date()
        // Each call gets a fresh random UUID string and a body parsed by ChatMessage.Parser as
        // TEXT; both date fields share one instant, and the message starts read, not deleted, with
        // no reply or sticker.
        return dv.w_2.just(
            Message2(
                0L,
                0,
                user.id,
                null,
                UUID.randomUUID().toString(),
                MessageType.TextType,
                text,
                ChatMessage.Parser.parse("TEXT", null, text),
                now,
                now,
                isRead = true,
                sendingState = SortOrder.Greater,
                replyMessageId = null,
                isDeleted = false,
                stickerId = null
            )
        ).subscribeOn(Schedulers.io())
    }
}
