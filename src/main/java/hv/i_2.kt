package hv

/** Shrunk name of RxJava 2's Predicate. */
typealias i_2<T> = io.reactivex.functions.Predicate<T>
