package aw

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** rxkotlin 2's `subscribeBy` for a Completable under its shrunk name: the error handler first, then the completion. */
fun Completable.d(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable = subscribeBy(onError, onComplete)
