/*
 * Builds domain messages from stored message rows, each joined with an optional sender contact,
 * producing one output per input in the same order. The stored type name is resolved to a
 * MessageType. The metadata is parsed from that type name together with the raw body. The integer
 * sendingState is mapped to a SortOrder. A null contact leaves sender null.
 */
package app.mapper

import app.chat.message.ChatMessage
import chat.message.MessageType
import chat.message.SortOrder
import app.entity.MessageAndContact
import app.model.Message

object MapToMessageList : Function1<List<MessageAndContact>, List<Message>> {
    override fun invoke(p1: List<MessageAndContact>): List<Message> {
        return p1.map { (messageEntity, contact) ->
            with(messageEntity) {
                // sendingState maps -1 to Less, 0 to Equal and 1 to Greater. Any other value, such
                // as 2, throws IllegalArgumentException, which fails the mapping of the whole list
                // rather than skipping that row.
                Message(
                    id = id,
                    channelId = channelId,
                    senderId = senderId,
                    sender = contact?.toDomainModel(),
                    clientMessageId = clientMessageId,
                    messageType = MessageType.MessageTypes.fromName(messageType),
                    message = message,
                    metadata = ChatMessage.Parser.parse(messageType,metadata, this.message),
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    isRead = isRead,
                    sendingState = when (sendingState) {
                        -1 -> SortOrder.Less
                        0 -> SortOrder.Equal
                        1 -> SortOrder.Greater
                        else -> throw IllegalArgumentException("Unknown SendingState")
                    },
                    replyMessageId = replyMessageId,
                    isDeleted = isDeleted,
                    stickerId = stickerId
                )
            }
        }
    }
}
