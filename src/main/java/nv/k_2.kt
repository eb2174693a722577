package nv

/** Shrunk name of RxJava 2's FlowableDoOnLifecycle. */
typealias k_2<T> = io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle<T>
