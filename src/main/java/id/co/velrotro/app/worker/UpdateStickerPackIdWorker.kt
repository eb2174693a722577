/*
 * Background job that downloads the sticker pack whose id is given in its input data, for the
 * current user. The downloaded pack itself is discarded; only success or failure is reported.
 */
package id.co.velrotro.app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.chat2.StickerDownloadService
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateStickerPackIdWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : RxWorker(context, workerParams), KoinComponent {

    // ======================== Lazy Injecting Properties ===================-------

    private val lazyService: StickerDownloadService by inject()

    // ======================== Override Methods ===================-------

    override fun createWork(): Single<ListenableWorker.Result> {
        val stickerPackId = workerParams.inputData.getInt("key_sticker_pack_id", -1)
        if (stickerPackId == -1) {
            return Single.just(ListenableWorker.Result.failure())
        }
        val service = lazyService
        // The user is read synchronously when createWork runs, before the download is subscribed.
        val user = service.userRepository.getUser()
        val result = service.stickerRepository
            .downloadAndGetStickerPack(stickerPackId, user)
            .map { ListenableWorker.Result.success() }

        // Any download error becomes failure, so the job is not retried.
        return result.onErrorReturn { ListenableWorker.Result.failure() }
    }
}
