package mv

/** Shrunk name of RxJava 2's CompletableFromSingle. */
typealias j_2<T> = io.reactivex.internal.operators.completable.CompletableFromSingle<T>
