package qv

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** RxJava 2's ObservableDistinctUntilChanged with its default key and comparer: drops repeats of the last item. */
fun <T> e_2(source: ObservableSource<T>): Observable<T> = Observable.wrap(source).distinctUntilChanged()
