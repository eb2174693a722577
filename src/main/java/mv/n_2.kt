package mv

/** Shrunk name of RxJava 2's CompletableResumeNext. */
typealias n_2 = io.reactivex.internal.operators.completable.CompletableResumeNext
