package dv

/** Shrunk name of RxJava 2's Single. */
typealias w_2<T> = io.reactivex.Single<T>
