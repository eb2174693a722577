package qv

/** Shrunk name of RxJava 2's ObservableMap. */
typealias s_2<T, U> = io.reactivex.internal.operators.observable.ObservableMap<T, U>
