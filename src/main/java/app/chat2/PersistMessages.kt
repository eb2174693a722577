/*
 * For each message, in list order, it calls retryMessage and then records the message's createdAt
 * as the last-seen time of its channel.
 */
package app.chat2

import app.model.Message2

class PersistMessages(private val owner: ShareUseCase) : Function1<List<Message2>, Unit> {
    override fun invoke(messages: List<Message2>) {
        messages.forEach { message ->
            val channelId = message.channelId
            owner.chatRepository.retryMessage(message)
            owner.chatRepository.setLastSeen(channelId, message.createdAt)
        }
    }
}
