package rxutil

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/** Subscribes for the work alone: completion needs nothing, an error goes to [onError]. */
fun Completable.subscribeWithErrorHandler(onError: (Throwable) -> Unit): Disposable = subscribe({}, onError)
