package app.rx.kotlin

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes with the error handler first, then the item handler. */
fun <T : Any> Flowable<T>.subscribeBy(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    subscribe(onNext, onError)

fun <T : Any> Single<T>.subscribeBy(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError)
