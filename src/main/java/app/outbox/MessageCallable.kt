package app.outbox

import app.chat2.MessageUseCase
import app.model.Message2
import java.util.concurrent.Callable

/** Stores a received message in the local chat store. */
class MessageCallable(
    private val owner: MessageUseCase,
    private val message: Message2
) : Callable<dv.f> {
    override fun call(): dv.f = dv.b_2.fromAction { owner.chatRepository.saveMessage(message) }
}
