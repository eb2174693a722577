package nv

/** Shrunk name of RxJava 2's FlowableMap. */
typealias f0_2<T, U> = io.reactivex.internal.operators.flowable.FlowableMap<T, U>
