package callables

/** Shrunk name of RxJava 2's CompletableFromCallable: runs the callable on subscribe and completes. */
typealias ChatUserCallableAdapter = io.reactivex.internal.operators.completable.CompletableFromCallable
