package rv

/** Shrunk name of RxJava 2's SingleDefer. */
typealias b_2<T> = io.reactivex.internal.operators.single.SingleDefer<T>
