package rv

/** Shrunk name of RxJava 2's SingleFlatMapPublisher. */
typealias p_2<T, R> = io.reactivex.internal.operators.single.SingleFlatMapPublisher<T, R>
