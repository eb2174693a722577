/*
 * Deletes drafts for the non-null ids of a message list, then continues with a
 * MessageReadUpdateAdapter built from n, the owner and the list.
 */
package app.chat2

import app.model.Message2
import io.reactivex.CompletableSource

class MessageIdCollector(
    private val owner: MessageUseCase,
    private val n: Int,
) : io.reactivex.functions.Function<List<Message2>, CompletableSource> {
    override fun apply(messages: List<Message2>): CompletableSource {
        val chatRepository = owner.chatRepository
        // Messages without an id are left out of the delete but still reach the adapter.
        val ids = messages.mapNotNull { it.id }
        return chatRepository.deleteDrafts(ids).andThen(MessageReadUpdateAdapter(n, owner, messages))
    }
}
