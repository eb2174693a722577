package qv

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** The source with [onNext] run on each item as it passes (ObservableDoOnEach). */
fun <T> f(source: ObservableSource<T>, onNext: (T) -> Unit): Observable<T> =
    Observable.wrap(source).doOnNext(onNext)

/** The same with [onNext] given as an Rx Consumer. */
fun <T> f(source: ObservableSource<T>, onNext: io.reactivex.functions.Consumer<in T>): Observable<T> =
    Observable.wrap(source).doOnNext(onNext)
