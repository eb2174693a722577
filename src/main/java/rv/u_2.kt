package rv

/** Shrunk name of RxJava 2's SingleOnErrorReturn. */
typealias u_2<T> = io.reactivex.internal.operators.single.SingleOnErrorReturn<T>
