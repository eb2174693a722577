package rv

/** Shrunk name of RxJava 2's SingleDoOnError. */
typealias h_2<T> = io.reactivex.internal.operators.single.SingleDoOnError<T>
