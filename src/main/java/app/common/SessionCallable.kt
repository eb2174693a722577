package app.common

import app.chat2.MessageUseCase
import java.util.concurrent.Callable

/**
 * Deferred steps of MessageUseCase picked by kind. Kind 5 gives the new channel name of
 * MessageUseCase.updateChannel once the session token is fresh; no name keeps the name empty.
 */
class SessionCallable(
    private val value: String?,
    private val kind: Int,
    private val owner: MessageUseCase
) : Callable<dv.a0_2<String>> {
    override fun call(): dv.a0_2<String> = when (kind) {
        5 -> dv.w_2.just(value.orEmpty())
        else -> throw IllegalArgumentException("SessionCallable kind $kind")
    }
}
