package lv

/** Shrunk name of RxJava 2's LambdaObserver. */
typealias j_2<T> = io.reactivex.internal.observers.LambdaObserver<T>
