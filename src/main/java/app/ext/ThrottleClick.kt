package app.ext

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Lets the first click through and drops the rest for one second, the app's click window. */
fun <T : Any> Observable<T>.throttleClick(): Observable<T> = throttleFirst(1000L, TimeUnit.MILLISECONDS)
