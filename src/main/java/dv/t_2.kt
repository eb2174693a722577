package dv

/** Shrunk name of RxJava 2's ObservableSource. */
typealias t_2<T> = io.reactivex.ObservableSource<T>
