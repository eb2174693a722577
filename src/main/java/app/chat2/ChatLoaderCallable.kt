/*
 * Returns the current user's profile fetch, cast to dv.a0_2, each time it is called.
 */
package app.chat2

import java.util.concurrent.Callable

internal class ChatLoaderCallable(
    private val owner: PostUseCase,
    private val kind: Int
) : Callable<dv.a0_2<Any?>> {
    // The source the caller defers to.
    @Suppress("UNCHECKED_CAST")
    override fun call(): dv.a0_2<Any?> = load() as dv.a0_2<Any?>

    /**
     * Both branches call fetchMyProfile, so kind has no effect.
     */
    private fun load(): Any? = when(kind) {
        0 -> owner.userRepository.fetchMyProfile()
        else -> owner.userRepository.fetchMyProfile()
    }

}
