/*
 * Maps an incoming chat push payload into the app's message and contact models. toMessage builds a
 * Message2 from the raw fields, then, for text messages, swaps in the decrypted body, and for
 * group-rename system messages copies this payload's channel name into the parsed metadata.
 * toStrangerContact turns the sender fields into a Contact unless the sender id is -1.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import chat.message.MessageType
import chat.message.SortOrder
import app.scan.CryptoResult
import json.JsonKey
import app.chat.message.ChatMessage
import app.chat.message.SystemChangeGroupName
import app.model.Contact
import app.model.Message2
import app.model.ValueCode
import java.util.Date

/**
 * Each property is bound to the JSON key named in its annotation; replyMessageId is the only
 * nullable field.
 */
class MqttContentMessage(
    @JsonKey("channel_id") val channelId: Int,
    @JsonKey("channel_topic") val channelTopic: String,
    @JsonKey("channel_type") val channelType: String,
    @JsonKey("channel_avatar_url") val channelAvatarUrl: String,
    @JsonKey("channel_name") val channelName: String,
    @JsonKey("client_message_id") val clientMessageId: String,
    @JsonKey("metadata") val metadata: String,
    @JsonKey("message") val message: String,
    @JsonKey("msg_type") val messageType: String,
    @JsonKey("sender_id") val senderId: Int,
    @JsonKey("sender_name") val senderName: String,
    @JsonKey("sender_avatar_url") val senderAvatarUrl: String,
    @JsonKey("message_id") val messageId: Long,
    @JsonKey("created_at") val createAt: String,
    @JsonKey("push_type") val pushType: String,
    @JsonKey("sender_phone") val senderPhone: String,
    @JsonKey("reply_message_id") val replyMessageId: Long?,
    @JsonKey("previous_message_id") val previousMessageId: Long
) {

    /**
     * The message starts unread and not deleted, with sendingState SortOrder.Equal, and its
     * metadata is parsed from the raw type, metadata and message strings.
     */
    fun toMessage(aesKey: String): Message2 {
        // Both timestamps are parsed from the creation time string
        val message = Message2(
            id = messageId,
            channelId = channelId,
            senderId = senderId,
            clientMessageId = clientMessageId,
            messageType = MessageType.MessageTypes.fromName(messageType),
            message = message,
            metadata = ChatMessage.Parser.parse(messageType, metadata, message),
            createdAt = r_2.n(createAt, null, 3),
            updatedAt = r_2.n(createAt, null, 3),
            isRead = false,
            sendingState = SortOrder.Equal,
            replyMessageId = replyMessageId,
            isDeleted = false
        )
        return when (message.messageType) {
            // Text content arrives encrypted with the channel's AES key
            MessageType.TextType -> {
                // If decryption yields no value, the message is returned with its body as received
                // instead of failing.
                val decoded = CryptoResult.decrypt(aesKey, message.message).value ?: return message
                message.copy(message = decoded)
            }

            else -> {
                // Only SystemChangeGroupName metadata is rewritten, taking channelName from this
                // payload; every other metadata type passes through unchanged.
                when (val metadata = message.metadata) {
                    is SystemChangeGroupName -> {
                        val newMetadata = metadata.copy(channelName = channelName)
                        message.copy(metadata = newMetadata)
                    }

                    else -> message
                }
            }
        }
    }

    fun toStrangerContact(date: Date = Date()): Contact? {
        // A sender id of -1 yields no contact, so callers must handle null.
        if (senderId == -1) {
            return null
        }
        // Both date arguments get the same value, by default the time of the call.
        return Contact(
            senderId,
            0,
            0,
            0,
            date,
            date,
            senderPhone,
            senderName,
            senderAvatarUrl,
            null,
            ValueCode.FirstValueCode
        )
    }

}
