package qn

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

// Single's members under the shrunk names the official account screen's handlers call.
internal fun <T : Any> Single<T>.h(scheduler: Scheduler): Single<T> = observeOn(scheduler)

internal fun <T : Any> Single<T>.i(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })
