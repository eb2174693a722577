package dv

/** Shrunk name of RxJava 2's Flowable. */
typealias h_2<T> = io.reactivex.Flowable<T>
