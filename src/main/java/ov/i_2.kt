package ov

/** Shrunk name of RxJava 2's MaybeFlatMapCompletable. */
typealias i_2<T> = io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable<T>
