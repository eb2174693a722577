/*
 * Background job that loads messages through the repository's markMessagesAsRead call for the
 * visible message types, orders them by id and retries them one at a time through the message use
 * case. The chain runs on the io scheduler. Reaching the end gives success, and any error along
 * the way gives a retry result, so WorkManager runs the job again.
 */
package id.co.velrotro.app.worker

import app.model.Message2
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.chat2.MessageUseCase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import chat.message.MessageType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ContinuousRetryMessageWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params), KoinComponent {

    private val lazyService: MessageUseCase by inject()

    override fun createWork(): Single<ListenableWorker.Result> {
        Timber.tag(TAG)
            .d("work($id) is starting, attemptCount($runAttemptCount)")

        val service = lazyService
        // The list is cast to Message2 and sorted by ascending id, so ids 7, 3, 5 are retried as
        // 3, 5, 7.
        return service.chatRepository
            .markMessagesAsRead(MessageType.MessageTypes.visibleTypes())
            .map { messages -> (messages as List<Message2>).sortedBy { it.id } }
            .flatMapPublisher { messages -> Flowable.fromIterable(messages) }
            .concatMapCompletable { message ->
                service.retryMessage(message)
            }
            .subscribeOn(Schedulers.io())
            .toSingle { ListenableWorker.Result.success() }
            .onErrorReturn { error ->
                Timber.e(error, "work($id) failed")
                // A failed message stops the remaining ones, and the next attempt starts again
                // from the full list, including messages that were already retried.
                ListenableWorker.Result.retry()
            }
    }

    private companion object {
        const val TAG = "retry-wm"
    }
}
