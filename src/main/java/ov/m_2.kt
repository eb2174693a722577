package ov

/** Shrunk name of RxJava 2's MaybeIgnoreElementCompletable. */
typealias m_2<T> = io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<T>
