package app.outbox

import app.chat2.MessageUseCase
import app.model.Message2
import java.util.concurrent.Callable
import io.reactivex.CompletableSource

/**
 * Stores a received message in the local chat store; the chain goes on once it is stored, as the
 * push's notification reads it back. A failed write is dropped, as ChatService.saveMessage drops it.
 */
class MessageCallable(
    private val owner: MessageUseCase,
    private val message: Message2
) : Callable<CompletableSource> {
    override fun call(): CompletableSource = owner.chatRepository.createMessageFromFile(message).onErrorComplete()
}
