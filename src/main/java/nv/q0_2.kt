package nv

/** Flowable subscribed on a scheduler (FlowableSubscribeOn); declared as Flowable, which subscribeOn returns. */
typealias q0_2<T> = io.reactivex.Flowable<T>
