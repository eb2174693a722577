/*
 * Builds a MessageRequest from a Message2 and sends it through the repository API, returning that
 * call's result. Contact metadata is serialized with Gson through a ContactMetadataRequest, and
 * any other metadata with its own toJson.
 */
package app.mapper

import app.chat.message.ContactMetadata
import app.chat.message.Sticker
import app.model.Message2
import com.google.gson.Gson
import id.co.velrotro.app.data.remote.request.MessageRequest
import id.co.velrotro.app.data.remote.request.message.ContactMetadataRequest
import id.co.velrotro.app.repository.ChatRepositoryImpl

class SendMessageMapper(
    val repository: ChatRepositoryImpl,
    val message: Message2
) : (Message2) -> Any {
    override fun invoke(p1: Message2): Any {
        // The metadata JSON comes from the constructor's message, while every other request field
        // comes from the invoked argument p1.
        val metadataJson = message.metadata.let {
            if (it is ContactMetadata) {
                Gson().toJson(ContactMetadataRequest.fromContactMetadata(it))
            } else {
                it.toJson()
            }
        }
        return repository.api.sendMessage(
            MessageRequest(
                p1.channelId,
                p1.clientMessageId,
                p1.message,
                metadata = metadataJson,
                messageType = p1.messageType.typeName,
                replyMessageId = p1.replyMessageId,
                stickerId = (p1.metadata as? Sticker)?.id?.toLong()))
    }
}
