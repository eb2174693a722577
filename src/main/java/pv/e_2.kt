package pv

/** Shrunk name of RxJava 2's SingleFlatMapIterableObservable. */
typealias e_2<T, R> = io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<T, R>
