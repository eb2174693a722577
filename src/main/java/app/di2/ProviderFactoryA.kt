/*
 * Creates a HashtagParamsBuilder around the TrackerComposite resolved through p1, the same type
 * PresenterFactory hands to ProfileTracker.
 */
package app.di2

import analytics.HashtagParamsBuilder
import app.analytics.TrackerComposite

internal object ProviderFactoryA : Function2<c50.f, z40.a_2, HashtagParamsBuilder> {
    override fun invoke(p1: c50.f, p2: z40.a_2): HashtagParamsBuilder {
        return HashtagParamsBuilder(p1.get<TrackerComposite>())
    }
}
