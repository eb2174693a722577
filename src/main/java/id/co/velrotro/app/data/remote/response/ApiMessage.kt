/*
 * Carries one chat message in server form and converts it to and from the app's Message model.
 * toMessage turns the msg_type name into a MessageType. It hands that same name, the metadata text
 * and the message text to ChatMessage.Parser to build the metadata object, and passes both
 * timestamps through r_2.n. The companion from goes the other way, and needs a Message that
 * already has an id.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import app.chat.message.ChatMessage
import gh.c_2
import chat.message.MessageType
import chat.message.SortOrder
import app.model.Message

class ApiMessage(
    @c_2("channel_id")
    val channelId: Int,

    @c_2("client_message_id")
    val clientMessageId: String,

    @c_2("created_at")
    val createdAt: String,

    @c_2("id")
    val id: Long,

    @c_2("is_retract")
    val isRetract: Int,

    @c_2("message")
    val message: String,

    @c_2("metadata")
    val metadata: String,

    @c_2("msg_type")
    val messageType: String,

    @c_2("reply_message_id")
    val replyMessageId: Long?,

    @c_2("sender_id")
    val senderId: Int,

    @c_2("updated_at")
    val updatedAt: String,
) {
    /**
     * A retracted message (isRetract 1) is a deleted one; the
     * type name is read twice, for MessageType and for choosing the metadata parser.
     */
    fun toMessage(): Message{
        // Two fields get fixed starting values because the server reply lacks them: isRead is
        // false and sendingState is SortOrder.Equal. replyMessageId stays null when the server
        // sends none.
        return Message(
            id=id,
            channelId=channelId,
            senderId=senderId,
            clientMessageId=clientMessageId,
            messageType=MessageType.MessageTypes.fromName(
                messageType),
            message=message,
            metadata=ChatMessage.Parser.parse(messageType, metadata, message),
            // timestamps come from the server's created_at and updated_at
            createdAt=r_2.n(createdAt, null, 3),
            updatedAt=r_2.n(updatedAt, null, 3),
            isRead=false,
            sendingState=SortOrder.Equal,
            isDeleted=isRetract == 1,
            replyMessageId=replyMessageId
        )
    }

    companion object {
        /**
         * from reverses toMessage. message.id!! throws NullPointerException when the id is null.
         * isRetract is always written as 0. Metadata is serialised with toJson, the type is
         * written as its typeName, and both timestamps go through r_2.u.
         */
        fun from(message: Message): ApiMessage =
            ApiMessage(
                channelId=message.channelId,
                clientMessageId=message.clientMessageId,
                createdAt=r_2.u(message.createdAt),
                id=message.id!!,
                isRetract=0,
                message=message.message,
                metadata=message.metadata.toJson(),
                messageType=message.messageType.typeName,
                replyMessageId=message.replyMessageId,
                senderId=message.senderId,
                updatedAt=r_2.u(message.updatedAt)
            )
    }
}
