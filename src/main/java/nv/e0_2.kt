package nv

import io.reactivex.Flowable
import io.reactivex.Single
import org.reactivestreams.Publisher

/**
 * The last item of [source] as a Single (FlowableLastSingle without a default item): it fails with
 * NoSuchElementException when the source completes empty.
 */
fun <T> e0_2(source: Publisher<T>): Single<T> = Flowable.fromPublisher(source).lastOrError()
