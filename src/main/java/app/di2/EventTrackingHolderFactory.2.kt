/*
 * Builds a new EventTrackingHolder around the TrackerComposite obtained from p1.a on each invoke
 * call.
 */
package app.di2

import app.analytics.TrackerComposite
import app.tracking5.EventTrackingHolder
import c50.f
import z40.a_2

/**
 * Factory for creating EventTrackingHolder instances.
 */
object EventTrackingHolderFactory2 : Function2<f, a_2, EventTrackingHolder> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): EventTrackingHolder {
        // eventTrackingManager receives whatever TrackerComposite p1.a yields for that class with
        // no qualifier and no parameters.
        return EventTrackingHolder(
            eventTrackingManager = p1.a(
                qualifier = null,
                clazz = TrackerComposite::class,
                parameters = null,
            ),
        )
    }
}
