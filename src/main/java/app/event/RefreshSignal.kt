package app.event

import io.reactivex.subjects.PublishSubject

/** One app-wide signal that the lifestyle feed is to be refreshed: a tap pushes Unit to [events]. */
class RefreshSignal {
    val events: PublishSubject<Unit> = PublishSubject.create()
}
