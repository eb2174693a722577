package dv

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// RxJava 2 Single's members under the shrunk names that the app's files call: h(scheduler) is
// observeOn, i(onSuccess, onError) is subscribe.

fun <T : Any> Single<T>.h(scheduler: Scheduler): Single<T> = observeOn(scheduler)

fun <T : Any> Single<T>.i(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onSuccess, onError)

fun <T : Any> Single<T>.i(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })
