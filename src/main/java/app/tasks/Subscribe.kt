package app.tasks

import app.chat2.MessageUseCase
import java.util.concurrent.Callable

/**
 * Deferred chat steps picked by kind; the result is the source the caller defers to. Kind 1: the
 * channel [arg] was left, so it is deleted from the local store.
 */
class Subscribe<T>(private val target: Any, private val kind: Int, private val arg: Any) : Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = when (kind) {
        1 -> (target as MessageUseCase).chatRepository.deleteChannel(arg as Int)
        else -> throw IllegalArgumentException("Subscribe kind $kind")
    } as T
}
