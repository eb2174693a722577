package app.chat

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

// RxJava 2 members under the shrunk names that ChatMainViewModel calls: Flowable.e is debounce,
// Flowable.h(scheduler) observeOn, Flowable.i(onNext, onError) subscribe, CompositeDisposable.d clear;
// Completable.g is doOnComplete, k observeOn, i doOnSubscribe, h doOnError;
// Single.n is observeOn, Single.q(onSuccess, onError) subscribe.

internal fun <T : Any> Flowable<T>.e(timeout: Long, unit: TimeUnit): Flowable<T> = debounce(timeout, unit)

internal fun <T : Any> Flowable<T>.h(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

internal fun <T : Any> Flowable<T>.i(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onNext(it) }, { onError(it) })

internal fun CompositeDisposable.d() = clear()

internal fun Completable.g(action: Action): Completable = doOnComplete(action)

internal fun Completable.k(scheduler: Scheduler): Completable = observeOn(scheduler)

internal fun Completable.i(onSubscribe: (Disposable) -> Unit): Completable = doOnSubscribe { onSubscribe(it) }

internal fun Completable.h(onError: (Throwable) -> Unit): Completable = doOnError { onError(it) }

internal fun <T : Any> Single<T>.n(scheduler: Scheduler): Single<T> = observeOn(scheduler)

internal fun <T : Any> Single<T>.q(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })

internal fun Completable.d(next: io.reactivex.CompletableSource): Completable = andThen(next)
