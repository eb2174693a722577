package app.ext

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Emits this single's value no sooner than delayMillis after subscription, so a fast answer does
 * not flash past a loading view; an error is passed on at once.
 */
fun <T : Any> Single<T>.withMinDelay(delayMillis: Long): Single<T> =
    Single.zip(this, Single.timer(delayMillis, TimeUnit.MILLISECONDS), BiFunction { value: T, _: Long -> value })
