package mv

/** Shrunk name of RxJava 2's CompletableToSingle. */
typealias q_2<T> = io.reactivex.internal.operators.completable.CompletableToSingle<T>
