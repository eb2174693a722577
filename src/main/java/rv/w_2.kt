package rv

/** Single subscribed on a scheduler (SingleSubscribeOn); declared as Single, which subscribeOn returns. */
typealias w_2<T> = io.reactivex.Single<T>
