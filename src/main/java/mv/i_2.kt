package mv

/** Shrunk name of RxJava 2's CompletableFromCallable (what Completable.fromCallable builds). */
typealias i_2 = io.reactivex.internal.operators.completable.CompletableFromCallable
