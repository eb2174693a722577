/*
 * Stores a picked document as an outgoing file message in the local chat repository. run builds
 * document metadata from the validated file and wraps it as FILE message metadata. It then saves a
 * Message2 without an id and updates the channel's last-seen time.
 */
package app.mapper

import app.chat.message.ChatMessage
import app.chat.message.DocumentContent
import app.chat.message.DocumentMetadata
import app.model.Message2
import app.model.User
import app.model.ValidDocumentResult
import chat.message.MessageType.FileType
import chat.message.SortOrder
import functions.Task
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.util.Date

class SendFileTask(
    private val result: ValidDocumentResult,
    private val localId: Int,
    private val me: User,
    private val clientMessageId: String,
    private val replyToId: Long?,
    private val repository: ChatRepositoryImpl,
) : Task {

    override fun run() {
        val now = Date()

        val doc = DocumentMetadata(
            fileName = result.originFileName,
            url = result.file.absolutePath,
            downloadingState = 0
        )

        // The attachment list holds only this one document.
        val processedJson = ChatMessage.Parser.parse("FILE", DocumentContent(listOf(doc)).toJson(), null)

        // id stays null, and createdAt, updatedAt and the last-seen update below all share one
        // timestamp.
        val savedMsg = Message2(
            id = null,
            channelId = localId,
            senderId = me.id,
            clientMessageId = clientMessageId,
            messageType = FileType,
            message = "",
            metadata = processedJson,
            createdAt = now,
            updatedAt = now,
            isRead = true,
            sendingState = SortOrder.Greater,
            isDeleted = false,
            replyMessageId = replyToId
        )

        // The message is saved before setLastSeen runs, and both calls use the same now value.
        repository.saveMessage(savedMsg)
        repository.setLastSeen(localId, now)
    }
}
