package app.model

import app.chat.message.ChatMessage
import chat.message.MessageType
import chat.message.SortOrder
import java.io.Serializable
import java.util.Calendar
import java.util.Date

data class Message(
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
        val isReadByOthers: Boolean = false,
        val isDeliveredToOthers: Boolean = false,
        val sendingState: SortOrder,
        val replyMessageId: Long? = null,
        val replyMessage: Message? = null,
        val replyMessageOwner: Contact? = null,
        val isDeleted: Boolean,
        val stickerId: Long? = null,
        val uploadKeys: List<String> = emptyList()
) : Serializable {

    /**
     * This field denotes that, does this message is already synced with the new local data
     */
    var isSynced: Boolean = false

    /** Only on this device so far: the server has given it no id yet. */
    val isLocal: Boolean get() = id == null

    /**
     * Only deletable message types can expire; any other type returns false regardless of age.
     */
    fun isExpired(): Boolean {
        val isExpired = if (messageType.deletable) {
            val calendar = Calendar.getInstance()
            calendar.time = createdAt
            // Adding to DAY_OF_YEAR carries into the next year, so a message created on day 350
            // expires after day 15 of the following year.
            calendar.add(Calendar.DAY_OF_YEAR, 30) //Message Retain time duration
            // The comparison is strict, so a message exactly 30 days old is not yet expired.
            Date().after(calendar.time)
        } else {
            false
        }
        return isExpired
    }

    /** The sender's user id, under the name the selection's delete reads. */
    val userId: Int get() = senderId

    /** The text with the ids of the users it mentions (none unless it is a text message), as copy resolves them. */
    val content: Pair<String, List<Int>>
        get() = message to ((metadata as? app.chat.message.ChatAttachments)?.mentionUserIds ?: emptyList())

    /** When the message was sent (its creation time). */
    val sentAt: Date get() = createdAt
}
