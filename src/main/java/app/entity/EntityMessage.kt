/*
 * Room row for one chat message, stored as flat strings plus an integer sending state. toModel
 * builds the Message2 model by resolving the type name, parsing the metadata and message into a
 * ChatMessage, and mapping the integer state to SortOrder. The (channelId, createdAt) index lets
 * per-channel, time-ordered lookups use an index.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.chat.message.ChatMessage
import app.model.Message2
import chat.message.MessageType
import chat.message.SortOrder
import java.util.Date

@Entity(
    tableName = "tb_message",
    indices = [Index(value = ["id"], unique = true), Index(value = ["createdAt"]), Index(value = ["channelId", "createdAt"])],
)
data class EntityMessage(
    @PrimaryKey(autoGenerate = true)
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
    val sendingState: Int, // SortOrder: less=-1，equal=0, greater=1
    val replyMessageId: Long?,
    val isDeleted: Boolean,
    val stickerId: Long?,
) {
    /**
     * Throws IllegalArgumentException when sendingState is outside -1..1, so every stored row must
     * keep that range or reading it fails.
     */
    fun toModel(): Message2 {
        val messageType = MessageType.MessageTypes.fromName(messageType)
        // The raw stored type string, not the resolved enum, picks the parser; the parsed object
        // becomes the model's metadata, while message is also passed through unchanged.
        val chatMessage = ChatMessage.Parser.parse(this.messageType, metadata, message)
        // For example, a stored 1 becomes SortOrder.Greater, while 2 falls to the else branch and
        // throws.
        val sortOrder = when(sendingState) {
            -1 -> SortOrder.Less
            0 -> SortOrder.Equal
            1 -> SortOrder.Greater
            else -> throw IllegalArgumentException("Unknown SendingState")
        }
        return Message2(
            id = id,
            channelId = channelId,
            senderId = senderId,
            clientMessageId = clientMessageId,
            messageType = messageType,
            message = message,
            metadata = chatMessage,
            createdAt = createdAt,
            updatedAt = updatedAt,
            isRead = isRead,
            sendingState = sortOrder,
            replyMessageId = replyMessageId,
            isDeleted = isDeleted,
            stickerId = stickerId,
        )
    }
}
