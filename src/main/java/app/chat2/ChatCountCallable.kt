package app.chat2

import java.util.concurrent.Callable

internal class ChatCountCallable(
    private val owner: PostUseCase,
    private val kind: Int
) : Callable<Any?> {
    override fun call(): Any? =
        when (kind) {
            // Kind zero loads the chats. Any other kind forces an explore refresh.
            0 -> owner.dataRepository.loadChats()
            else -> owner.exploreRepository.refresh(true)
        }

}
