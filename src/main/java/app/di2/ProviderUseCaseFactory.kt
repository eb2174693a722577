/*
 * Wraps the TrackerComposite value fetched from the scope in a new EventTrackingHolder on each
 * call; parameters is not read.
 */
package app.di2

import app.analytics.TrackerComposite
import kotlin.jvm.internal.Lambda
import tracking.EventTrackingHolder

object ProviderUseCaseFactory : Lambda<EventTrackingHolder>(2), (c50.f, z40.a_2) -> EventTrackingHolder {
    override fun invoke(scope: c50.f, parameters: z40.a_2): EventTrackingHolder {
        return EventTrackingHolder(
            scope.a(null, TrackerComposite::class, null)
        )
    }
}
