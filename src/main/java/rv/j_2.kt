package rv

/** Shrunk name of RxJava 2's SingleDoOnSuccess. */
typealias j_2<T> = io.reactivex.internal.operators.single.SingleDoOnSuccess<T>
