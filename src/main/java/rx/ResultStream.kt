package rx

/** A one-shot result stream of the search screens: RxJava 2's Single. */
typealias ResultStream<T> = io.reactivex.Single<T>
