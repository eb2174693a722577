package dv

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import org.reactivestreams.Publisher

// RxJava 2 members under the shrunk names that the upload files call: Single.l() is toFlowable,
// Flowable.g(mapper) is flatMap, Flowable.o(times, predicate) is retry.
fun <T> Single<T>.l(): Flowable<T> = toFlowable()
fun <T : Any, R : Any> Flowable<T>.g(mapper: (T) -> Publisher<out R>): Flowable<R> = flatMap { mapper(it) }
fun <T : Any> Flowable<T>.o(times: Long, predicate: Predicate<in Throwable>): Flowable<T> = retry(times, predicate)

/** Flowable.concatMap under its shrunk name: each item is mapped to a Publisher, one after another, in order. */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<T>.b(mapper: io.reactivex.functions.Function<in T, out Any?>): Flowable<Any?> =
    concatMap { mapper.apply(it) as Publisher<Any?> }
