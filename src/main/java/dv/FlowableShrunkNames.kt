package dv

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// RxJava 2 Flowable's and Observable's members under the shrunk names that the app's files call:
// Flowable.q(onNext, onError) is subscribe, Observable.q(strategy) is toFlowable, and
// Flowable.v(mapper) is switchMap.

fun <T : Any> Flowable<T>.q(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, onError)

fun <T : Any> Flowable<T>.q(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onNext(it) }, { onError(it) })

fun <T : Any> Observable<T>.q(strategy: BackpressureStrategy): Flowable<T> = toFlowable(strategy)

fun <T : Any, R : Any> Flowable<T>.v(mapper: (T) -> org.reactivestreams.Publisher<out R>): Flowable<R> = switchMap(mapper)
