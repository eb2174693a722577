package app.mapper

import app.chat2.HealthCardLoader
import app.chat2.MessageUseCase
import java.util.concurrent.Callable

/**
 * Deferred follow-up steps picked by kind. Kind 3: the user is no longer a member of channel
 * [arg], so the channel is deleted from the local store. Kind 4: the health cards just saved are
 * read back.
 */
class CatchErrorTransformer<T>(private val owner: Any, private val arg: Any?, private val kind: Int) : Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = when (kind) {
        3 -> (owner as MessageUseCase).chatRepository.deleteChannel(arg as Int)
        4 -> (owner as HealthCardLoader).healthCardRepository.loadHealthCards()
        else -> throw IllegalArgumentException("CatchErrorTransformer kind $kind")
    } as T
}
