/*
 * Builds one text message entity for the target channel, saves it through the chat DAO, moves that
 * channel's timestamp to the same moment, and returns the saved entity.
 */
package app.mapper

import app.chat.message.ChatAttachments
import app.entity.EntityMessage
import app.model.Contact
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.util.Date
import java.util.concurrent.Callable

/**
 * Stores the text as a new message of toChannelId under clientMessageId, still sending, replying to messageId when given.
 */
class ForwardMessageCallable(
    private val clientMessageId: String,
    private val toChannelId: Int,
    val sourceChannelId: Int,
    private val sender: Contact,
    private val message: String,
    private val messageId: Long?,
    private val repository: ChatRepositoryImpl,
) : Callable<Any> {
    override fun call(): Any {
        // One date serves as the created, updated and channel time, so the channel sorts by this
        // message.
        val date = Date()
        val entity = EntityMessage(null, toChannelId, sender.userId, clientMessageId, "TEXT", message,
            ChatAttachments(null, 1).toJson(), date, date, true, 1, messageId, false, null)
        repository.chatDao.saveMessage(entity)
        // Runs after the save, so the channel's new date matches a stored message.
        repository.chatDao.updateChannelTimestamp(toChannelId, date.time)
        return entity
    }
}
