package ov

/** Shrunk name of RxJava 2's MaybeToObservable. */
typealias r_2<T> = io.reactivex.internal.operators.maybe.MaybeToObservable<T>
