package nv

/** Shrunk name of RxJava 2's FlowableFilter. */
typealias q_2<T> = io.reactivex.internal.operators.flowable.FlowableFilter<T>
