package app.lifestyle.detail

import io.reactivex.Observable
import io.reactivex.Single

/** The shrunk name the detail screen's hashtag lookup calls: the single's value as an observable. */
internal fun <T> Single<T>.m(): Observable<T> = toObservable()
