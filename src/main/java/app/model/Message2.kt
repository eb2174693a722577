package app.model

import app.chat.message.ChatMessage
import chat.message.MessageType
import chat.message.SortOrder
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * A chat message as the chat engine, the database and the screens pass it around: metadata is the
 * parsed payload of the message type, sendingState is Less (failed), Equal (sent) or Greater
 * (sending).
 */
data class Message2(
    val id: Long?,
    val channelId: Int,
    val senderId: Int,
    val sender: Contact? = null,
    val clientMessageId: String,
    val messageType: MessageType,
    val message: String,
    val metadata: ChatMessage,
    val createdAt: Date,
    val updatedAt: Date,
    val isRead: Boolean,
    val sendingState: SortOrder,
    val replyMessageId: Long? = null,
    val isDeleted: Boolean = false,
    val stickerId: Long? = null,
) : Serializable {

    /**
     * Only deletable message types expire, 30 days after they were created.
     */
    fun isExpired(): Boolean {
        if (!messageType.deletable) return false
        val calendar = Calendar.getInstance()
        calendar.time = createdAt
        calendar.add(Calendar.DAY_OF_YEAR, 30) //Message Retain time duration
        return Date().after(calendar.time)
    }
}
