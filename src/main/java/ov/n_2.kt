package ov

/** Shrunk name of RxJava 2's MaybeMap. */
typealias n_2<T, R> = io.reactivex.internal.operators.maybe.MaybeMap<T, R>
