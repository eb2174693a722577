package app.chat2

import java.util.concurrent.Callable

internal class ChatLoaderCallable<T>(
    private val owner: PostUseCase,
    private val kind: Int
) : Callable<T> {
    // The source the caller defers to.
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = load() as T

    /**
     * Kind zero and every other kind both load the chats.
     */
    private fun load(): Any? = when(kind) {
        0 -> owner.dataRepository.loadChats()
        else -> owner.dataRepository.loadChats()
    }

}
