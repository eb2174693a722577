package rv

/** Shrunk name of RxJava 2's SingleMap. */
typealias s_2<T, R> = io.reactivex.internal.operators.single.SingleMap<T, R>
