package qv

/** Observable subscribed on a scheduler (ObservableSubscribeOn); declared as Observable, which subscribeOn returns. */
typealias a0_2<T> = io.reactivex.Observable<T>
