package app.chat2

import java.util.concurrent.Callable

internal class ChatLoaderCallable(
    private val owner: PostUseCase,
    private val kind: Int
) : Callable<Any?> {
    /**
     * Kind zero and every other kind both load the chats.
     */
    override fun call(): Any? = when(kind) {
        0 -> owner.dataRepository.loadChats()
        else -> owner.dataRepository.loadChats()
    }

}
