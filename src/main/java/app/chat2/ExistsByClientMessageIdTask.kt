package app.chat2

import app.model.Message2

/** Stores the system messages of the channel [channelId] that the local store does not hold yet. */
class ExistsByClientMessageIdTask(private val owner: MessageUseCase, private val channelId: Int) : (List<Message2>) -> Unit {
    override fun invoke(messages: List<Message2>) {
        val store = owner.chatRepository
        store.saveMessagesAsync(messages.filter { it.channelId == channelId && !store.messageExists(it.id!!) })
    }
}
