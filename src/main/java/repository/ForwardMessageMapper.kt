package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: deleted messages are not forwarded; the rest go out oldest first. */
class ForwardMessageMapper(private val repository: MessageUseCase) : (List<Message2>) -> List<Message2> {
    override fun invoke(messages: List<Message2>): List<Message2> =
        messages.filterNot { it.isDeleted }.sortedBy { it.createdAt }
}
