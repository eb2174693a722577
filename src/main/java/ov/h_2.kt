package ov

/** Shrunk name of RxJava 2's MaybeFilterSingle. */
typealias h_2<T> = io.reactivex.internal.operators.maybe.MaybeFilterSingle<T>
