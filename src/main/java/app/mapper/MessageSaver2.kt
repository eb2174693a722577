/*
 * Saves each Message2 by building an EntityMessage from its fields and inserting it through the
 * repository's chat DAO, one insert per message. Metadata is stored as JSON, message type by its
 * type name and sending state by its value.
 */
package app.mapper

import app.entity.EntityMessage
import app.model.Message2

class MessageSaver2(
    val chat: MessageRepositoryImpl
) : (List<Message2>) -> Unit {
    override fun invoke(p1: List<Message2>) {
        p1.forEach {
            // Arguments are positional, so their order must match the EntityMessage constructor.
            chat.chatDao.insert(EntityMessage(
                it.id,
                it.channelId,
                it.senderId,
                it.clientMessageId,
                it.messageType.typeName,
                it.message,
                it.metadata.toJson(),
                it.createdAt,
                it.updatedAt,
                it.isRead,
                it.sendingState.value,
                it.replyMessageId,
                it.isDeleted,
                it.stickerId))
        }
    }
}
