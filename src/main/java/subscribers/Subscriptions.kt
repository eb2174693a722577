package subscribers

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** Subscribes a Single with its error and success handlers, as rxkotlin's subscribeBy does. */
object Subscriptions {
    @JvmStatic
    fun <T : Any> subscribe(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.subscribeBy(onError, onSuccess)
}
