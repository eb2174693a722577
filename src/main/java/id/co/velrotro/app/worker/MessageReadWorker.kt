/*
 * Background job that stores a read record for a user in a channel, up to a given message id,
 * through the read sync service's read record repository. All three values come from input data.
 * Completion gives success; missing input or any error gives failure.
 */
package id.co.velrotro.app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.repository.ChatService
import app.chat2.ChatReadSync
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageReadWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : RxWorker(context, workerParams), KoinComponent {

    // ======================== Lazy Injecting Properties ===================-

    private val lazyService: ChatReadSync by inject()

    private val lazyRepository: ChatService by inject()

    // ======================== Override Methods ===================-------

    override fun createWork(): Single<ListenableWorker.Result> {
        // Each key falls back to -1, and the check below treats -1 as absent for all three values.
        val userId = workerParams.inputData.getInt("key_user_id", -1)
        val channelId = workerParams.inputData.getInt("key_channel_id", -1)
        val lastReadMessageId = workerParams.inputData.getLong("key_last_read_message_id", -1L)

        return if (userId == -1 || channelId == -1 || lastReadMessageId == -1L) {
            Single.just(ListenableWorker.Result.failure())
        } else {
            // The arguments are passed in the order channel, user, message. andThen emits success
            // only after the update completes.
            val result = lazyService
                .readRecordRepository
                .updateReadRecord(channelId, userId, lastReadMessageId)
                .andThen(Single.just(ListenableWorker.Result.success()))
                .onErrorReturn { ListenableWorker.Result.failure() }

            result
        }
    }
}
