/*
 * Chooses a source by kind each time it is called: kind 0 fetches the user's profile and drops its
 * value, and any other kind sets show-on-explore to true.
 */
package app.chat2

import java.util.concurrent.Callable
import io.reactivex.CompletableSource

internal class ChatCountCallable(
    private val owner: PostUseCase,
    private val kind: Int
) : Callable<CompletableSource> {
    // The source the caller defers to.
    @Suppress("UNCHECKED_CAST")
    override fun call(): CompletableSource = load() as CompletableSource

    /**
     * call casts this result to CompletableSource, so every branch must yield one.
     */
    private fun load(): Any? =
        when (kind) {
            0 -> owner.userRepository.fetchMyProfile().ignoreElement()
            else -> owner.lifeStyleRepository.setShowOnExplore(true)
        }

}
