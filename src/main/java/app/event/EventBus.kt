package app.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of feed events: a screen [post]s what changed, the feeds listen on [events]. */
class EventBus {
    private val subject = PublishSubject.create<Any>()

    val events: Observable<Any> get() = subject

    fun post(event: Any) = subject.onNext(event)
}
