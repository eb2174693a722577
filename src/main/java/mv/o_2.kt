package mv

/** Completable subscribed on a scheduler (CompletableSubscribeOn); declared as Completable, which subscribeOn returns. */
typealias o_2 = io.reactivex.Completable
