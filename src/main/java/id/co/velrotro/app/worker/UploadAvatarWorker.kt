/*
 * Background job that uploads the file at the avatar path from its input data and then passes the
 * upload result to updateAvatar. Completion gives success and any error gives failure.
 */
package id.co.velrotro.app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.chat2.ChatInteractor
import io.reactivex.Single
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadAvatarWorker(
    context: Context,
    val workerParams: WorkerParameters
) : RxWorker(context, workerParams), KoinComponent {

    // ======================== Lazy Injecting Properties ===================-------

    internal val lazyService: ChatInteractor by inject()

    override fun createWork(): Single<ListenableWorker.Result> {
        // The key must be present: a missing value throws here, outside the Rx chain, before any
        // upload starts.
        val filePath = workerParams.inputData.getString("key_avatar_path")!!
        val result = lazyService
            .uploadFile(File(filePath))
            .flatMapCompletable { uploadResult ->
                lazyService.updateAvatar(uploadResult)
            }
            .toSingle { ListenableWorker.Result.success() }
            .onErrorReturn { ListenableWorker.Result.failure() }

        return result
    }
}
