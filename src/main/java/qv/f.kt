package qv

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** The source with [onNext] run on each item as it passes (ObservableDoOnEach). */
fun <T> f(source: ObservableSource<T>, onNext: (T) -> Unit): Observable<T> =
    Observable.wrap(source).doOnNext(onNext)
