package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: the chats the kept messages are in. */
class ForwardResultMapper(private val repository: MessageUseCase) : (List<Message2>) -> List<Int> {
    override fun invoke(messages: List<Message2>): List<Int> = messages.map { it.channelId }.distinct()
}
