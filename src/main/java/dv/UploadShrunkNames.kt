package dv

import io.reactivex.Flowable
import org.reactivestreams.Publisher

// RxJava 2 members under the shrunk names that the upload files call: Flowable.g(mapper) is flatMap,
// Flowable.b(mapper) is concatMap.

fun <T : Any, R : Any> Flowable<T>.g(mapper: (T) -> Publisher<out R>): Flowable<R> = flatMap { mapper(it) }

/** Flowable.concatMap under its shrunk name: each item is mapped to a Publisher, one after another, in order. */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<T>.b(mapper: io.reactivex.functions.Function<in T, out Any?>): Flowable<Any?> =
    concatMap { mapper.apply(it) as Publisher<Any?> }
