package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.CompletableSource

/**
 * A failed delete: messages that never reached the server (no id) are deleted locally all the
 * same; a network failure becomes NoNetworkException, any other error passes on.
 */
class UpdateMessagesErrorHandler(
    private val channelId: Int,
    private val owner: MessageUseCase,
    private val messages: List<Message2>
) : io.reactivex.functions.Function<Throwable, CompletableSource> {
    override fun apply(error: Throwable): CompletableSource {
        val unsent = messages.filter { it.id == null }.map { it.clientMessageId }
        if (unsent.isNotEmpty()) owner.chatRepository.deleteMessagesLocal(channelId, unsent)
        return if (owner.systemRepository.isNetworkError(error)) dv.b_2.error(NoNetworkException())
        else dv.b_2.error(error)
    }
}
