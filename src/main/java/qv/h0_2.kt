package qv

/** Shrunk name of RxJava 2's ObservableToListSingle, collecting into a List (Observable.toList). */
typealias h0_2<T> = io.reactivex.internal.operators.observable.ObservableToListSingle<T, MutableList<T>>
