package app.chat2

import java.util.concurrent.Callable

internal class ChatCountCallable(
    private val owner: PostUseCase,
    private val kind: Int
) : Callable<dv.f> {
    // The source the caller defers to.
    @Suppress("UNCHECKED_CAST")
    override fun call(): dv.f = load() as dv.f

    private fun load(): Any? =
        when (kind) {
            // Kind zero loads the chats. Any other kind forces an explore refresh.
            0 -> owner.userRepository.fetchMyProfile().ignoreElement()
            else -> owner.lifeStyleRepository.setShowOnExplore(true)
        }

}
