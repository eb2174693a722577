/*
 * For each message, in list order, saves it and then updates its channel's latest range and
 * last-seen time.
 */
package app.chat2

import app.model.Message

internal class MessageListUpdater(
    private val messageStore: ShareUseCase,
) : Function1<List<Any?>, Unit> {
    override fun invoke(it: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val messages = it as List<Message>
        for (msg in messages) {
            messageStore.chatRepository.saveMessage(msg)
            // Throws if a message has no id; that message has already been saved by then.
            messageStore.chatRepository.updateLatestRange(msg.channelId, msg.id!!)
            messageStore.chatRepository.setLastSeen(msg.channelId, msg.createdAt)
        }
    }
}
