package hv

/** Shrunk name of RxJava 2's Action. */
typealias a_2 = io.reactivex.functions.Action
