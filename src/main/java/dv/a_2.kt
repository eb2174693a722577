package dv

/** Shrunk name of RxJava 2's BackpressureStrategy. */
typealias a_2 = io.reactivex.BackpressureStrategy
