package app.chat2

import kotlin.jvm.internal.Lambda

class RequestMessagesByIds(
    val channelId: Int,
    val chatStore: MessageUseCase,
    val ids: List<Int>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Throws NullPointerException if currentAddress is null when invoked, not when
        // constructed.
        return chatStore.chatRepository.fetchReactions(
            channelId, chatStore.userRepository.getCurrentAddress()!!, ids
        )
    }
}
