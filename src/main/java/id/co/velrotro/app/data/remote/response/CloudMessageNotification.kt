/*
 * Carries a chat message push as received, with every field a String, and converts it into the
 * app's own models. toMessage builds a stored message by parsing the numeric ids and the metadata.
 * toMessageNotification keeps the strings for display and converts only the time.
 * toStrangerContact turns the sender into an unapproved contact.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2

import app.chat.message.ChatMessage
import app.model.Contact
import app.model.Message2
import app.model.MessageNotification
import app.model.ValueCode

import chat.message.MessageType
import chat.message.SortOrder

import gh.c_2

import java.io.Serializable
import java.util.Date


/**
 * API or Remote (cloud) response instead of local (device) db response
 */
class CloudMessageNotification(
        @c_2("push_type")
        val pushType: String,
        @c_2("message")
        val message: String,
        @c_2("message_id")
        val messageId: String,
        @c_2("client_message_id")
        val clientMessageId: String,
        @c_2("channel_id")
        val channelId: String,
        @c_2("channel_name")
        val channelName: String,
        @c_2("channel_topic")
        val channelTopic: String,
        @c_2("channel_type")
        val channelType: String,
        @c_2("channel_avatar_url")
        val channelAvatarUrl: String,
        @c_2("sender_id")
        val senderId: String,
        @c_2("sender_name")
        val senderName: String,
        @c_2("sender_avatar_url")
        val senderAvatarUrl: String,
        @c_2("msg_type")
        val messageType: String,
        @c_2("created_at")
        val createdAt: String,
        @c_2("sender_phone")
        val senderPhone: String,
        @c_2("metadata")
        val metadata: String,
        @c_2("reply_message_id")
        val replyMessageId: String,
        @c_2("push_uid")
        val pushUid: String,
        @c_2("uuid")
        val uuid: String,
        @c_2("previous_message_id")
        val previousMessageId: String
) : Serializable {

    /**
     * messageId, channelId and senderId must be numeric, because toLong and toInt throw
     * NumberFormatException otherwise; replyMessageId is lenient, so "" gives null and "42" gives
     * 42. updatedAt reuses createdAt because the push has a single timestamp, and the message
     * starts unread and not deleted.
     */
    fun toMessage(): Message2 =
        Message2(
            id = messageId.toLong(),
            channelId = channelId.toInt(),
            senderId = senderId.toInt(),
            clientMessageId = clientMessageId,
            messageType = MessageType.MessageTypes.fromName(messageType),
            message = message,
            metadata = ChatMessage.Parser.parse(messageType, metadata, message),
            createdAt = r_2.n(createdAt),
            updatedAt = r_2.n(createdAt),
            isRead = false,
            sendingState = SortOrder.Equal,
            isDeleted = false,
            replyMessageId = replyMessageId.toLongOrNull(),
        )

    /**
     * Ids stay as strings here, so no id is parsed, unlike toMessage; replyMessageId and
     * previousMessageId are not carried over.
     */
    fun toMessageNotification(): MessageNotification {
        return MessageNotification(
            pushType = pushType,
            message = message,
            messageId = messageId,
            clientMessageId = clientMessageId,
            channelId = channelId,
            channelName = channelName,
            channelTopic = channelTopic,
            channelType = channelType,
            channelAvatarUrl = channelAvatarUrl,
            senderId = senderId,
            senderName = senderName,
            senderAvatarUrl = senderAvatarUrl,
            messageType = messageType,
            createdAt = r_2.n(createdAt),
            senderPhone = senderPhone,
            metadata = metadata,
            pushUid = pushUid,
            uuid = uuid
        )
    }

    /** Returns null when the sender id is -1. */
    fun toStrangerContact(date: Date = Date()): Contact? {
        // senderId is parsed before the comparison, so a non-numeric id throws rather than
        // returning null; for example, "-1" gives null and "17" gives a contact with userId 17.
        return if (senderId.toInt() != -1) {
            // The contact is marked neither approved, imported nor deleted, and approveAt and
            // createAt both take the same date, which defaults to the time of the call.
            Contact(
                userId = senderId.toInt(),
                isApprove = 0, isImport = 0,
                isDelete = 0,
                approveAt = date, createAt = date,
                phone = senderPhone, nickname = senderName,
                avatarUrl = senderAvatarUrl, username = null,
                userType = ValueCode.FirstValueCode,
            )
        } else {
            null
        }
    }
}
