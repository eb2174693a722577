package app.rxext

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** Subscribes with both handlers: each item goes to [onNext], a failure to [onError]. */
fun <T : Any> Flowable<T>.subscribeHandling(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    subscribeBy(onError = onError, onNext = onNext)
