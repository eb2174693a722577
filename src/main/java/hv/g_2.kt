package hv

/** Shrunk name of RxJava 2's Function. */
typealias g_2<T, R> = io.reactivex.functions.Function<T, R>
