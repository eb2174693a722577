package nv

/** Shrunk name of RxJava 2's FlowableFromPublisher. */
typealias p0_2<T> = io.reactivex.internal.operators.flowable.FlowableFromPublisher<T>
