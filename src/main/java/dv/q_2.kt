package dv

/** Shrunk name of RxJava 2's Observable. */
typealias q_2<T> = io.reactivex.Observable<T>
