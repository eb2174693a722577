package app.mapper

import app.model.Message
import id.co.velrotro.app.data.remote.request.MessageRequest
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Single

/**
 * Sends the message, its text already encrypted when it is a text message, to the chat API.
 */
class SendMessageFlatMapper(private val repository: ChatRepositoryImpl, val original: Message) : (Any) -> Single<*> {
    override fun invoke(prepared: Any): Single<*> {
        val message = prepared as Message
        return repository.api.sendMessage(
            MessageRequest(message.channelId, message.clientMessageId, message.message, null, message.metadata.toJson(),
                message.messageType.typeName, message.replyMessageId, message.stickerId)
        )
    }
}
