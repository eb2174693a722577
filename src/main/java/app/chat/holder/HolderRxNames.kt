package app.chat.holder

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

// RxJava 2 Single members under the shrunk names the file holders call.

/** subscribeOn */
internal fun <T> Single<T>.k(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)

/** observeOn */
internal fun <T> Single<T>.h(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** subscribe(onSuccess, onError) */
internal fun <T> Single<T>.i(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })

/** observeOn, for the text holders' Observables */
internal fun <T> io.reactivex.Observable<T>.h(scheduler: Scheduler): io.reactivex.Observable<T> = observeOn(scheduler)
