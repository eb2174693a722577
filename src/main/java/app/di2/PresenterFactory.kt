/*
 * Wraps the resolved TrackerComposite in a new ProfileTracker, passed positionally as its only
 * constructor argument.
 */
package app.di2

import app.analytics.TrackerComposite
import app.analytics2.ProfileTracker

internal object PresenterFactory : Function2<c50.f, z40.a_2, ProfileTracker> {
    override fun invoke(p1: c50.f, p2: z40.a_2): ProfileTracker {
        return ProfileTracker(p1.get<TrackerComposite>())
    }
}
