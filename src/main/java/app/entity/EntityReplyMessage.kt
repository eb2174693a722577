/*
 * Room row in tb_reply_message with the same columns and the same Message2 conversion as the main
 * message row. It has no (channelId, createdAt) index, so only id and createdAt are indexed here.
 * toModel resolves the type name, parses metadata and message into a ChatMessage, and maps the
 * integer sending state to SortOrder.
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
    tableName = "tb_reply_message",
    indices = [Index(value = ["id"], unique = true), Index(value = ["createdAt"])],
)
data class EntityReplyMessage(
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
     * Throws IllegalArgumentException for any sendingState other than -1, 0 or 1, so a bad stored
     * value fails the whole conversion.
     */
    fun toModel(): Message2 {
        val messageType = MessageType.MessageTypes.fromName(messageType)
        // The raw type string, not the resolved MessageType, selects the parser; both metadata and
        // message are handed to it.
        val chatMessage = ChatMessage.Parser.parse(this.messageType, metadata, message)
        // Example: a stored -1 maps to SortOrder.Less and 0 maps to SortOrder.Equal.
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
