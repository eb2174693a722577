package nv

/** Shrunk name of RxJava 2's FlowableToListSingle. */
typealias v0_2<T> = io.reactivex.internal.operators.flowable.FlowableToListSingle<T, MutableList<T>>
