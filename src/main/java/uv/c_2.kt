package uv

/** RxJava 2's LambdaSubscriber (the Disposable that Flowable.subscribe returns) under its shrunk name. */
typealias c_2 = io.reactivex.internal.subscribers.LambdaSubscriber<*>
