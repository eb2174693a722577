package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: the newest stored message of each chat that got the forward. */
class ForwardSavedMapper(private val repository: MessageUseCase) : (List<Message2>) -> List<Message2> {
    override fun invoke(messages: List<Message2>): List<Message2> =
        messages.groupBy { it.channelId }.values.map { list -> list.maxBy { it.createdAt } }
}
