package usecase

import app.chat2.ChatSyncDependencies
import app.model.Message2
import app.model.RestoreProgress
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

/**
 * Stores each chat of the restored messages in turn; progress runs from 20 to 100 percent as the
 * chats are done. A cancelled restore stops before the next chat.
 */
class RestoreStep(
    private val useCase: ChatSyncDependencies,
    private val progress: PublishSubject<RestoreProgress>,
) : Function<List<Message2>, CompletableSource> {
    override fun apply(messages: List<Message2>): CompletableSource {
        val channelIds = messages.map { it.channelId }.distinct()
        var done = 0
        return Observable.fromIterable(channelIds)
            .takeWhile { !useCase.isRestoreCanceled }
            .concatMapCompletable { channelId ->
                useCase.backupRepository.restoreChannel(channelId).doOnComplete {
                    done++
                    progress.onNext(RestoreProgress(20 + 80 * done / channelIds.size))
                }
            }
    }
}
