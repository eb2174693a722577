package rv

/** Shrunk name of RxJava 2's SingleFlatMapCompletable. */
typealias m_2<T> = io.reactivex.internal.operators.single.SingleFlatMapCompletable<T>
