package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: each chat's synced range reaches its newest forwarded message. */
class ForwardSavedConsumer(private val repository: MessageUseCase) : (List<Message2>) -> Unit {
    override fun invoke(latest: List<Message2>) {
        latest.forEach { message -> message.id?.let { repository.chatRepository.updateLatestRange(message.channelId, it) } }
    }
}
