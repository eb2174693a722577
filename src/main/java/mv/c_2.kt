package mv

/** Shrunk name of RxJava 2's CompletableFromCallable. */
typealias c_2 = io.reactivex.internal.operators.completable.CompletableFromCallable
