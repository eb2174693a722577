package repository

import app.model.ChatMessage
import app.model.Message2
import id.co.velrotro.app.extension.toJson2

/** Forward step: keeps what is being forwarded (type, text, content and time of each message). */
class ForwardMessageCollector(private val forwardedMessages: ArrayList<ChatMessage>) : (List<Message2>) -> List<Message2> {
    override fun invoke(messages: List<Message2>): List<Message2> {
        messages.mapTo(forwardedMessages) {
            ChatMessage(it.messageType.typeName, it.stickerId?.toString(), it.message, it.metadata.toJson2(), it.createdAt.time, it.sendingState.value)
        }
        return messages
    }
}
