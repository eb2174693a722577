package dv

/** Shrunk name of RxJava 2's SingleSource. */
typealias a0_2<T> = io.reactivex.SingleSource<T>
