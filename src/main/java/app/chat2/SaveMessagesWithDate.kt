package app.chat2

import app.model.Message2
import kotlin.jvm.internal.Lambda

class SaveMessagesWithDate(val chatStore: MessageUseCase) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        ((p1 as List<Message2>)).forEach {
            // Same as SaveMessages but through chatRepository; retryMessage precedes setLastSeen
            // per message.
            chatStore.chatRepository.retryMessage(it)
            chatStore.chatRepository.setLastSeen(it.channelId, it.createdAt)
        }
        return Unit
    }
}
