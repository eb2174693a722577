package reactive

/** Shrunk name of RxJava 2's Single. */
typealias Single<T> = io.reactivex.Single<T>
