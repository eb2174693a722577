package app.action

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/** The value of this Single, delivered no sooner than 600 ms after subscription (the loading shows at least that long). */
fun <T : Any> Single<T>.throttleLatest(): Single<T> =
    Single.zip(this, Single.timer(600L, TimeUnit.MILLISECONDS), BiFunction { value: T, _: Long -> value })
