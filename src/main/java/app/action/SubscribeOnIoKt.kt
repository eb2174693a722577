package app.action

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Subscribes to this single on the io scheduler. */
fun <T> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())
