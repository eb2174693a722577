package app.chat2

import app.model.Message2
import kotlin.jvm.internal.Lambda

class SaveMessages(val repository: ChatRepository) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        (p1 as List<Message2>).forEach {
            // Runs per message in list order, each retryMessage before its setLastSeen with
            // createdAt.
            repository.chatService.retryMessage(it)
            repository.chatService.setLastSeen(it.channelId, it.createdAt)
        }
        return Unit
    }
}
