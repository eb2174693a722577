package observers

import io.reactivex.observers.DisposableObserver
import timber.log.Timber

/** Runs [callback] on each signal until it is disposed; a failed or ended source ends it. */
class CallbackObserver(private val callback: () -> Unit) : DisposableObserver<Unit>() {
    override fun onNext(value: Unit) = callback()

    override fun onError(e: Throwable) {
        Timber.e(e)
        dispose()
    }

    override fun onComplete() = dispose()
}
