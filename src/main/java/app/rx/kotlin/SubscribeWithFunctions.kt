/*
 * Each overload wraps the given Kotlin functions in RxJava's Consumer or Action and hands them to
 * the stream's own two-handler subscribe, returning the Disposable that cancels the subscription.
 */
package app.rx.kotlin

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// subscribe for the app's handler objects of Kotlin function type, which RxJava's own
// Consumer/Action parameters do not take.

fun <T : Any> Single<T>.subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(Consumer { onSuccess(it) }, Consumer { onError(it) })

/**
 * A Maybe that completes with no value calls neither handler, since this overload leaves
 * completion to RxJava's empty default.
 */
fun <T : Any> Maybe<T>.subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(Consumer { onSuccess(it) }, Consumer { onError(it) })

fun <T : Any> Observable<T>.subscribe(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(Consumer { onNext(it) }, Consumer { onError(it) })

fun <T : Any> Flowable<T>.subscribe(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(Consumer { onNext(it) }, Consumer { onError(it) })

/**
 * Completion carries no value, so onComplete is wrapped as an Action rather than a Consumer.
 */
fun Completable.subscribe(onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(Action { onComplete() }, Consumer { onError(it) })
