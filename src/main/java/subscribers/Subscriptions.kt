package subscribers

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** Subscribes a Single with its error and success handlers, as rxkotlin's subscribeBy does. */
object Subscriptions {
    /** The shrunk build's mappers are untyped: [onSuccess] receives the value as the type it names. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any, R> subscribe(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (R) -> Unit): Disposable =
        single.subscribeBy(onError) { onSuccess(it as R) }

    /** [subscribe] under rxkotlin's name, the form TaskRunnable calls. */
    @JvmStatic
    fun <T : Any, R> subscribeBy(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (R) -> Unit): Disposable =
        subscribe(single, onError, onSuccess)
}
