package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: the server's copies of the forwarded messages are the user's own, so they are read (texts opened with the chat key). */
class ForwardResponseMapper(private val repository: MessageUseCase) : (List<Message2>) -> List<Message2> {
    override fun invoke(messages: List<Message2>): List<Message2> = messages.map {
        // Texts come back sealed as sent; the stored copy holds them open, as received texts are.
        val text = if (it.messageType != chat.message.MessageType.TextType) it.message
            else app.scan.CryptoResult.decrypt(repository.securityRepository.getPublicKeyLabel(), it.message).value.orEmpty()
        it.copy(isRead = true, message = text)
    }
}
