package app.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * An app-wide event bus: an event published here reaches every current listener of its type.
 */
object RxBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    fun publish(event: Any) = events.onNext(event)

    fun <T : Any> listen(type: Class<T>): Observable<T> = events.ofType(type)
}
