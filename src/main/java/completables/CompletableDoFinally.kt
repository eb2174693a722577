package completables

/** Shrunk name of RxJava 2's CompletableDoFinally. */
typealias CompletableDoFinally = io.reactivex.internal.operators.completable.CompletableDoFinally
