package mv

/** Shrunk name of RxJava 2's CompletableDefer. */
typealias c_2 = io.reactivex.internal.operators.completable.CompletableDefer
