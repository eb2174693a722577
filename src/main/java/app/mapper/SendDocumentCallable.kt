/*
 * Builds, when called, a FILE message whose metadata names the document's original file name and
 * absolute local path, stores it under the contact's user id and returns the stored entity.
 */
package app.mapper

import app.chat.message.DocumentContent
import app.chat.message.DocumentMetadata
import app.entity.EntityMessage
import app.model.Contact
import app.model.ValidDocumentResult
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.util.Date
import java.util.concurrent.Callable

/**
 * Stores the document message locally before upload: the url holds the local path until the upload replaces it.
 */
class SendDocumentCallable(
    private val result: ValidDocumentResult,
    private val channelId: Int,
    private val contact: Contact,
    private val clientMessageId: String,
    private val replyMessageId: Long?,
    private val repository: ChatRepositoryImpl,
) : Callable<Any> {
    override fun call(): Any {
        val date = Date()
        val metadata = DocumentContent(listOf(DocumentMetadata(result.originFileName, result.file.absolutePath, 1)))
        val entity = EntityMessage(null, channelId, contact.userId, clientMessageId, "FILE", "", metadata.toJson(),
            date, date, true, 1, replyMessageId, false, null)
        repository.chatDao.saveMessage(entity)
        // Takes the same date as the message, so the channel's timestamp matches this send.
        repository.chatDao.updateChannelTimestamp(channelId, date.time)
        return entity
    }
}
