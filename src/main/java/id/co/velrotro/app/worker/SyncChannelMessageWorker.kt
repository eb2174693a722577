/*
 * Background job that syncs one channel. It fetches the unread messages, saves them, counts what
 * is still unread and stores that count. Each step starts only after the previous one finishes,
 * and any error gives failure.
 */
package id.co.velrotro.app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import domain.UnreadSequencer
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SyncChannelMessageWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params), KoinComponent {

    override fun createWork(): Single<ListenableWorker.Result> {
        val channelId = inputData.getInt("key_channel_id", -1)

        if (channelId == -1) {
            return Single.just(ListenableWorker.Result.failure())
        }

        // The sequencer is resolved from Koin at call time, after the input check, so a missing
        // channel id never reaches it.
        val sequencer: UnreadSequencer = get()

        return sequencer.channelRepository
            .fetchUnreadMessages(channelId)
            .flatMapCompletable { messages -> sequencer.saveMessages(channelId, messages) }
            .andThen(Single.defer { sequencer.countUnread(channelId) })
            .flatMapCompletable { unreadCount -> sequencer.updateUnreadCount(channelId, unreadCount) }
            .andThen(Single.just(ListenableWorker.Result.success()))
            .onErrorReturn { ListenableWorker.Result.failure() }
    }
}
