package nv

import io.reactivex.Flowable
import io.reactivex.SingleSource

/**
 * Shrunk name of RxJava 2's FlowableFlatMapSingle as the app builds it: each item is mapped to a
 * Single (the mapper returns one) and all run at once (maxConcurrency Int.MAX_VALUE, no delayed
 * errors).
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> v_2(source: Flowable<T>, mapper: (T) -> Any): Flowable<Any> =
    source.flatMapSingle { mapper(it) as SingleSource<Any> }
