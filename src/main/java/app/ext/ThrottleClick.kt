package app.ext

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Lets the first click through and drops the rest for one second, the app's click window. */
fun <T : Any> Observable<T>.throttleClick(): Observable<T> = throttleFirst(1000L, TimeUnit.MILLISECONDS)

/** The same window for RxJava 2 click streams (rxbinding3). */
@JvmName("throttleClickRx2")
fun <T : Any> io.reactivex.Observable<T>.throttleClick(): io.reactivex.Observable<T> =
    throttleFirst(1000L, TimeUnit.MILLISECONDS)
