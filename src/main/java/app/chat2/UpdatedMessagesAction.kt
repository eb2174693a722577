package app.chat2

import app.model.Message2
import java.util.concurrent.Callable
import io.reactivex.CompletableSource

/** After the server deleted the messages, they are deleted from the local store too. */
class UpdatedMessagesAction(
    private val channelId: Int,
    private val owner: MessageUseCase,
    private val messages: List<Message2>
) : Callable<CompletableSource> {
    override fun call(): CompletableSource = dv.b_2.fromAction {
        owner.chatRepository.deleteMessagesLocal(channelId, messages.map { it.clientMessageId })
    }
}
