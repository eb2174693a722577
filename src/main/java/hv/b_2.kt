package hv

/** Shrunk name of RxJava 2's BiFunction. */
typealias b_2<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
