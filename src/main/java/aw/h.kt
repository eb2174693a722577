package aw

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** rxkotlin 2's `subscribeBy` extensions under their shrunk name; without [onError], rxkotlin's default handles a failure. */
fun Completable.h(): Disposable = subscribeBy()

fun Completable.h(onError: (Throwable) -> Unit): Disposable = subscribeBy(onError = onError)

fun <T : Any> Single<T>.h(onError: (Throwable) -> Unit): Disposable = subscribeBy(onError = onError)

fun <T : Any> Flowable<T>.h(onError: (Throwable) -> Unit): Disposable = subscribeBy(onError = onError)
