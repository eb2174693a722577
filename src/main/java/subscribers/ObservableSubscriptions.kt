package subscribers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** rxkotlin's subscribeBy for an Observable: its error, completion and item handlers in that order. */
fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit,
    onNext: (T) -> Unit,
): Disposable = rxSubscribeBy(onError, onComplete, onNext)
