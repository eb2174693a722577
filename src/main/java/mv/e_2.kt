package mv

/** Shrunk name of RxJava 2's CompletableDoFinally: `e_2(source, action)` runs action once the source ends. */
typealias e_2 = io.reactivex.internal.operators.completable.CompletableDoFinally
