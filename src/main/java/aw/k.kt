package aw

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** rxkotlin 2's `subscribeBy` for streams of items under its shrunk name. */
fun <T : Any> Flowable<T>.k(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    subscribeBy(onError = onError, onNext = onNext)

fun <T : Any> Observable<T>.k(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    subscribeBy(onError = onError, onNext = onNext)
