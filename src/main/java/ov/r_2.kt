package ov

/** Shrunk name of RxJava 2's MaybeToFlowable. */
typealias r_2<T> = io.reactivex.internal.operators.maybe.MaybeToFlowable<T>
