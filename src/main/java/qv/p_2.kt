package qv

/** Shrunk name of RxJava 2's ObservableIgnoreElementsCompletable. */
typealias p_2<T> = io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable<T>
