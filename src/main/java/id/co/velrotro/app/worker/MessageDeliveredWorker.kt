/*
 * Background job that reads a channel id and a last delivered message id from its input data and
 * passes both to the chat service's getLastReadTime. Completion gives success; missing input or
 * any error gives failure, and failure is not retried.
 */
package id.co.velrotro.app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.repository.ChatService
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageDeliveredWorker(
    context: Context,
    val workerParams: WorkerParameters
) : RxWorker(context, workerParams), KoinComponent {

    // ======================== Lazy Injecting Properties ===================-

    private val lazyRepository: ChatService by inject()

    // ======================== Override Methods ===================-------

    override fun createWork(): Single<ListenableWorker.Result> {
        // A default of -1 marks a missing key. A real value of -1 cannot be told apart from a
        // missing one, so it also ends in failure without calling the service.
        val channelId = workerParams.inputData.getInt("key_channel_id", -1)
        val lastDeliveredMessageId = workerParams.inputData.getLong("key_last_delivered_message_id", -1L)

        return if (channelId == -1 || lastDeliveredMessageId == -1L) {
            Single.just(ListenableWorker.Result.failure())
        } else {
            // Errors map to failure rather than retry, so WorkManager does not run this job again.
            lazyRepository
                .getLastReadTime(channelId, lastDeliveredMessageId)
                .toSingle { ListenableWorker.Result.success() }
                .onErrorReturn { ListenableWorker.Result.failure() }
        }
    }
}
