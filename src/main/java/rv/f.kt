package rv

/** Shrunk name of RxJava 2's SingleDoFinally. */
typealias f<T> = io.reactivex.internal.operators.single.SingleDoFinally<T>
