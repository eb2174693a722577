package qv

/** Shrunk name of RxJava 2's ObservableFromIterable. */
typealias m_2<T> = io.reactivex.internal.operators.observable.ObservableFromIterable<T>
