/*
 * Applies a download state to a stored document message. The first message in the list is decoded
 * to its model, and its first attachment's downloadingState is compared with metadata.value. If
 * they differ, the row is rewritten through chatRepository.chatDao.update with the new state.
 */
package app.mapper

import app.chat.message.DocumentContent
import app.entity.EntityMessage
import chat.message.Comparison
import id.co.velrotro.app.repository.ChatRepositoryImpl

class DocumentMessageSender(
    private val metadata: Comparison,
    private val chatRepository: ChatRepositoryImpl
) : (List<EntityMessage>) -> mv.f {

    override fun invoke(list: List<EntityMessage>): mv.f {
        // An empty list throws from first(), and metadata that is not a DocumentContent fails the
        // cast.
        val message = list.first()
        val content = message.toModel().metadata as DocumentContent
        val attachment = content.attachment.first()

        // A matching state skips the write. The rewritten row copies every column but replaces
        // metadata with a DocumentContent holding only the first attachment.
        if (attachment.downloadingState != metadata.value) {
            chatRepository.chatDao.update(
                EntityMessage(
                    id = message.id,
                    channelId = message.channelId,
                    senderId = message.senderId,
                    clientMessageId = message.clientMessageId,
                    messageType = message.messageType,
                    message = message.message,
                    metadata = DocumentContent(
                        listOf(
                            attachment.copy(
                                downloadingState = metadata.value
                            )
                        )
                    ).toJson(),
                    createdAt = message.createdAt,
                    updatedAt = message.updatedAt,
                    isRead = message.isRead,
                    sendingState = message.sendingState,
                    replyMessageId = message.replyMessageId,
                    isDeleted = message.isDeleted,
                    stickerId = message.stickerId
                )
            )
        }

        return mv.f.a
    }
}
