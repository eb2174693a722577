package dv

/** Shrunk name of RxJava 2's MaybeSource. */
typealias o_2<T> = io.reactivex.MaybeSource<T>
