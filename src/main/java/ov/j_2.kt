package ov

/** Shrunk name of RxJava 2's MaybeDoOnEvent. */
typealias j_2<T> = io.reactivex.internal.operators.maybe.MaybeDoOnEvent<T>
