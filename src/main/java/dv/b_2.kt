package dv

/** Shrunk name of RxJava 2's Completable. */
typealias b_2 = io.reactivex.Completable
