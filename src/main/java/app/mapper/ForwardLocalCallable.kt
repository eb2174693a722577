package app.mapper

import app.model.Contact
import app.model.Message
import chat.message.SortOrder
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Stores a local copy of each message in each channel, sent by contact with a new client id and still sending; returns the copies.
 */
class ForwardLocalCallable(
    private val channelIds: List<Int>,
    private val messages: List<Message>,
    private val contact: Contact,
    private val repository: ChatRepositoryImpl,
) : Callable<List<Message>> {
    override fun call(): List<Message> {
        val date = Date()
        val copies = channelIds.flatMap { channelId ->
            messages.map {
                it.copy(id = null, channelId = channelId, senderId = contact.userId, clientMessageId = UUID.randomUUID().toString(),
                    createdAt = date, updatedAt = date, isRead = true, sendingState = SortOrder.Greater, replyMessageId = null)
            }
        }
        repository.saveMessages(copies).blockingAwait()
        channelIds.forEach { repository.chatDao.updateChannelTimestamp(it, date.time) }
        return copies
    }
}
