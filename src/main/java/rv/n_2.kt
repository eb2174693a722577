package rv

/** Shrunk name of RxJava 2's SingleFlatMapIterableFlowable. */
typealias n_2<T, R> = io.reactivex.internal.operators.single.SingleFlatMapIterableFlowable<T, R>
