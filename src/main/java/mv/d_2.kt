package mv

/** Shrunk name of RxJava 2's CompletableDisposeOn. */
typealias d_2 = io.reactivex.internal.operators.completable.CompletableDisposeOn
