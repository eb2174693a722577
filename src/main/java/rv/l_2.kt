package rv

/** Shrunk name of RxJava 2's SingleFlatMap. */
typealias l_2<T, R> = io.reactivex.internal.operators.single.SingleFlatMap<T, R>
