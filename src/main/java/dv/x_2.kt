package dv

/** Shrunk name of RxJava 2's SingleEmitter. */
typealias x_2<T> = io.reactivex.SingleEmitter<T>
