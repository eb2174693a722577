package hv

/** Shrunk name of RxJava 2's Consumer. */
typealias e_2<T> = io.reactivex.functions.Consumer<T>
