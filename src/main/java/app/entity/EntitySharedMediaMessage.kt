/*
 * Stores a shared-media chat message as a flat Room row in the SharedMediaMessage table, with
 * type, metadata and sending state kept as raw strings and integers. toModel rebuilds the domain
 * Message2 from it by resolving the type name, parsing the metadata and mapping the sending-state
 * integer.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.chat.message.ChatMessage
import app.model.Message2
import chat.message.MessageType
import chat.message.SortOrder
import java.util.Date

@Entity(tableName = "SharedMediaMessage")
data class EntitySharedMediaMessage(
    @PrimaryKey
    val id: Long?,
    val channelId: Int,
    val senderId: Int,
    val clientMessageId: String,
    val messageType: String,
    val message: String,
    val metadata: String,
    val createdAt: Date,
    val updatedAt: Date,
    val isRead: Boolean,
    val sendingState: Int,
    val replyMessageId: Long?,
    val isDeleted: Boolean,
    val stickerId: Long?
) {
    /**
     * Metadata parsing gets the stored type name along with both the metadata and message columns,
     * not the metadata column alone.
     */
    fun toModel(): Message2 {
        return Message2(
            id = id,
            channelId = channelId,
            senderId = senderId,
            clientMessageId = clientMessageId,
            messageType = MessageType.MessageTypes.fromName(messageType),
            message = message,
            metadata = ChatMessage.Parser.parse(messageType, metadata, message),
            createdAt = createdAt,
            updatedAt = updatedAt,
            isRead = isRead,
            sendingState = when (sendingState) {
                -1 -> SortOrder.Less
                // Only -1, 0 and 1 are accepted; any other stored value, such as 2, makes toModel
                // throw.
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
