package app.observers

/** The observer that a Single's subscribe with a success and an error consumer returns (RxJava 2). */
typealias SingleResultObserver = io.reactivex.internal.observers.ConsumerSingleObserver<*>
