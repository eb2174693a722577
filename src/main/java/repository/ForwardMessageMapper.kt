package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: deleted messages are not forwarded; the rest go out oldest first, texts sealed with the chat key as a send seals them. */
class ForwardMessageMapper(private val repository: MessageUseCase) : (List<Message2>) -> List<Message2> {
    override fun invoke(messages: List<Message2>): List<Message2> =
        messages.filterNot { it.isDeleted }.sortedBy { it.createdAt }.map {
            if (it.messageType != chat.message.MessageType.TextType) it else repository.securityRepository.let { keys ->
                it.copy(message = keys.encryptToFile(keys.getPublicKeyLabel(), it.message).blockingGet() as String)
            }
        }
}
