package qv

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** The source without items equal to the one before them (ObservableDistinctUntilChanged). */
fun <T> z_2(source: ObservableSource<T>): Observable<T> = Observable.wrap(source).distinctUntilChanged()
