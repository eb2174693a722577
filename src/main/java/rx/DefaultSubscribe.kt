package rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes to the single with its error handler given first, then its success handler. */
fun <T : Any> Single<T>.defaultSubscribe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError)
