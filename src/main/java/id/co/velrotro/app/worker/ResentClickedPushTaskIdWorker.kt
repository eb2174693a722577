/*
 * Background job that turns the callback-based resendClickedPushTaskIds into a Single. The success
 * callback emits a success result and the error callback emits the error.
 */
package id.co.velrotro.app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.chat2.PushTaskUseCase
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResentClickedPushTaskIdWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params), KoinComponent {

    // ======================== Lazy Injecting Properties ===================-

    internal val lazyService: PushTaskUseCase by inject()

    // ======================== Override Methods ===================-------

    override fun createWork(): Single<ListenableWorker.Result> {
        // There is no onErrorReturn here, so an error ends the Single with that error instead of
        // mapping it to a result.
        return Single.create<ListenableWorker.Result> { emitter ->
            lazyService.resendClickedPushTaskIds(
                { emitter.onSuccess(ListenableWorker.Result.success()) },
                { error: Throwable -> emitter.onError(error) }
            )
        }
    }
}
