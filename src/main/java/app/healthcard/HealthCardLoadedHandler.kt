/*
 * On each DataEvent, posts true to the host's loadingMediator and ignores the event's contents.
 */
package app.healthcard

import app.event.DataEvent

class HealthCardLoadedHandler(val host: HealthCardDetailViewModel) : Function1<DataEvent, Unit> {
    override fun invoke(p1: DataEvent) {
        host.loadingMediator.postValue(true)
    }
}
