/*
 * For each message, calls retryMessage and then sets that channel's last-seen time to the
 * message's creation time.
 */
package app.chat2

import app.model.Message2

class MessageStorer(private val owner: UseCaseDependencies) : (List<Message2>) -> Unit {
    override fun invoke(it: List<Message2>) = it.forEach {
        owner.chatRepository.retryMessage(it)
        owner.chatRepository.setLastSeen(it.channelId, it.createdAt)
    }
}
