/*
 * Turns EventTracker calls into one-time WorkManager requests for seven worker classes, each
 * request needing only a connected network. Every enqueuing method builds its own request, adds
 * any arguments as input Data under fixed keys, and enqueues it under a unique work name. The
 * ExistingWorkPolicy chosen for each name decides whether a pending job of that name is kept,
 * replaced or followed by the new one. trackStop cancels all work in the WorkManager.
 */
package app.mapper

import app.repository.EventTracker
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import id.co.velrotro.app.worker.ContinuousRetryMessageWorker
import id.co.velrotro.app.worker.MessageDeliveredWorker
import id.co.velrotro.app.worker.MessageReadWorker
import id.co.velrotro.app.worker.ResentClickedPushTaskIdWorker
import id.co.velrotro.app.worker.SyncChannelMessageWorker
import id.co.velrotro.app.worker.UpdateStickerPackIdWorker
import id.co.velrotro.app.worker.UploadAvatarWorker
import java.util.concurrent.TimeUnit

/**
 * Keeps no state of its own; whether a job is new or a duplicate is decided by WorkManager from
 * the unique work name alone.
 */
class WorkScheduler(
    private val workManager: WorkManager
) : EventTracker {
    override fun trackStart() {
        // The only real constraint is a connected network: the four booleans are false and both
        // branches of the SDK check produce an empty trigger set, so the API level changes
        // nothing. The same block is repeated in each method below.
        val request = OneTimeWorkRequest.Builder(ContinuousRetryMessageWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mutableSetOf<Constraints.ContentUriTrigger>().toSet() else emptySet()
                )
            )
            .d(BackoffPolicy.LINEAR, TimeUnit.SECONDS)
            .build()
        // APPEND_OR_REPLACE queues a new run behind a pending "retry" job instead of dropping it,
        // and starts fresh if the previous one failed or was cancelled, so two calls while one is
        // pending give two runs.
        workManager.enqueueUniqueWork(
            "retry",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }

    override fun trackStop() {
        // Cancels every unfinished request in this WorkManager, not only those enqueued here,
        // including the "retry" chain.
        workManager.cancelAllWork()
    }

    override fun flushEvents() {
        val request = OneTimeWorkRequest.Builder(ResentClickedPushTaskIdWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mutableSetOf<Constraints.ContentUriTrigger>().toSet() else emptySet()
                )
            )
            .d(BackoffPolicy.LINEAR, TimeUnit.SECONDS)
            .build()

        // One fixed name with REPLACE: a pending resend is cancelled and replaced, so at most one
        // such job waits at a time.
        workManager.enqueueUniqueWork(
            "resent_clicked_push_task_id",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    override fun trackScreen(stickerPackId: Int) {
        // Unlike the other requests, this one passes BackoffPolicy.EXPONENTIAL, and it carries the
        // pack id as its only input.
        val request = OneTimeWorkRequest.Builder(UpdateStickerPackIdWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mutableSetOf<Constraints.ContentUriTrigger>().toSet() else emptySet()
                )
            )
            .d(BackoffPolicy.EXPONENTIAL, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder().putAll(
                    mapOf(
                        "key_sticker_pack_id" to stickerPackId
                    )
                ).build()
            )
            .build()

        // The pack id is part of the name and KEEP is used, so trackScreen(5) twice while the
        // first job is pending leaves one job for pack 5, while trackScreen(6) adds its own.
        workManager.enqueueUniqueWork(
            "update_sticker_pack_id:$stickerPackId",
            ExistingWorkPolicy.KEEP,
            request
        )
    }

    override fun trackError(channelId: Int) {
        val request = OneTimeWorkRequest.Builder(SyncChannelMessageWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mutableSetOf<Constraints.ContentUriTrigger>().toSet() else emptySet()
                )
            )
            .d(BackoffPolicy.LINEAR, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder().putAll(
                    mapOf(
                        "key_channel_id" to channelId
                    )
                ).build()
            )
            .build()

        // KEEP per channel: with a sync already pending for channel 3, a later trackError(3) does
        // nothing, while other channels schedule independently.
        workManager.enqueueUniqueWork(
            "sync-message-for-$channelId",
            ExistingWorkPolicy.KEEP,
            request
        )
    }

    override fun trackDuration(channelId: Int, lastDeliveredMessageId: Long) {
        // lastDeliveredMessageId is stored in Data as a Long and channelId as an Int, so each must
        // be read back with the matching type.
        val request = OneTimeWorkRequest.Builder(MessageDeliveredWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mutableSetOf<Constraints.ContentUriTrigger>().toSet() else emptySet()
                )
            )

            .d(BackoffPolicy.LINEAR, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder().putAll(
                    mapOf(
                        "key_channel_id" to channelId,
                        "key_last_delivered_message_id"
                                to lastDeliveredMessageId
                    )
                ).build()
            )
            .build()

        // REPLACE per channel means the newest id wins: calls with 100 then 105 for channel 3
        // before the job runs leave only the request carrying 105.
        workManager.enqueueUniqueWork(
            "resend_delivered_notification:$channelId",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    override fun trackName(avatarPath: String) {
        val request = OneTimeWorkRequest.Builder(UploadAvatarWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mutableSetOf<Constraints.ContentUriTrigger>().toSet() else emptySet()
                )
            )
            .d(BackoffPolicy.LINEAR, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder().putAll(
                    mapOf(
                        "key_avatar_path" to avatarPath
                    )
                ).build()
            )
            .build()

        // The name holds no path, so a newer avatarPath cancels and replaces any pending upload of
        // an older one.
        workManager.enqueueUniqueWork(
            "upload_avatar",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    override fun trackCount(channelId: Int, userId: Int, lastReadMessageId: Long) {
        val request = OneTimeWorkRequest.Builder(MessageReadWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mutableSetOf<Constraints.ContentUriTrigger>().toSet() else emptySet()
                )
            )
            .d(BackoffPolicy.LINEAR, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder().putAll(
                    mapOf(
                        "key_user_id" to userId,
                        "key_channel_id" to channelId,
                        "key_last_read_message_id" to lastReadMessageId,
                    )
                ).build()
            )
            .build()
        // The name holds only the channel id, so a later call for the same channel replaces the
        // pending one even when userId differs, and only the latest lastReadMessageId is kept.
        workManager.enqueueUniqueWork(
            "resend_read_notification:${channelId}",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    /** The pending retry work is the one trackStart enqueues under the name "retry". */
    override fun retry() = trackStart()
}
