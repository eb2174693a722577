package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: the server's copies of the forwarded messages are the user's own, so they are read. */
class ForwardResponseMapper(private val repository: MessageUseCase) : (List<Message2>) -> List<Message2> {
    override fun invoke(messages: List<Message2>): List<Message2> = messages.map { it.copy(isRead = true) }
}
