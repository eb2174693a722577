package qv

/** Shrunk name of RxJava 2's ObservableFilter. */
typealias i_2<T> = io.reactivex.internal.operators.observable.ObservableFilter<T>
