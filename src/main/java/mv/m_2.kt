package mv

/** Shrunk name of RxJava 2's CompletablePeek. */
typealias m_2 = io.reactivex.internal.operators.completable.CompletablePeek
