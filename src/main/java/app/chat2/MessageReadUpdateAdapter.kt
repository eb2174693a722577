package app.chat2

import app.model.Message2
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource

/**
 * Fetches again from the server, for each channel of [messages], the messages around message [n]
 * (their stored copies were deleted before), so the screen shows the server's version.
 */
class MessageReadUpdateAdapter(
    private val n: Int,
    private val owner: MessageUseCase,
    private val messages: List<Message2>,
) : CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        Completable.merge(messages.map { it.channelId }.distinct().map {
            @Suppress("UNCHECKED_CAST")
            owner.chatRepository.updateReadState(it, 0, n.toLong()).flatMapCompletable { fetched -> owner.chatRepository.saveMessages(fetched as List<Message2>) }
        }).subscribe(observer)
    }
}
