package app.action

import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * [debounceOneSecond] for streams of any item type (view clicks emit Unit): the first item passes,
 * the rest of that second are dropped.
 */
@JvmName("debounceOneSecondOf")
fun <T : Any> Observable<T>.debounceOneSecond(): Observable<T> = throttleFirst(1000L, TimeUnit.MILLISECONDS)

/** The same for RxJava 3 streams (rxbinding4 clicks). */
@JvmName("debounceOneSecondOf3")
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.debounceOneSecond(): io.reactivex.rxjava3.core.Observable<T> =
    throttleFirst(1000L, TimeUnit.MILLISECONDS)

/** The same, called with the stream as its argument. */
fun debounceOneSecond(source: Observable<Any>): Observable<Any> = source.throttleFirst(1000L, TimeUnit.MILLISECONDS)

/** The same for a view's RxJava 3 clicks (rxbinding4), called with the stream as its argument. */
fun debounceOneSecond(data: io.reactivex.rxjava3.core.Observable<Unit>): io.reactivex.rxjava3.core.Observable<Unit> =
    data.debounceOneSecond()
