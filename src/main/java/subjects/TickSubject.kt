package subjects

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * A recording's timer: passes each tick of its source on and keeps the latest one ([value], null
 * before the first tick). Ending it (complete or error) also stops the source.
 */
class TickSubject<T : Any> : Subject<T>() {
    private val ticks = BehaviorSubject.create<T>()
    private var source: Disposable? = null

    val value: T? get() = ticks.value

    override fun subscribeActual(observer: Observer<in T>) = ticks.subscribe(observer)

    override fun onSubscribe(d: Disposable) {
        source = d
        ticks.onSubscribe(d)
    }

    override fun onNext(t: T) = ticks.onNext(t)

    override fun onError(e: Throwable) {
        ticks.onError(e)
        source?.dispose()
    }

    override fun onComplete() {
        ticks.onComplete()
        source?.dispose()
    }

    override fun hasObservers() = ticks.hasObservers()
    override fun hasThrowable() = ticks.hasThrowable()
    override fun hasComplete() = ticks.hasComplete()
    override fun getThrowable(): Throwable? = ticks.throwable
}
