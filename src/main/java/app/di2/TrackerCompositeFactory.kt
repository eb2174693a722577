package app.di2

import org.koin.android.ext.koin.androidContext
import app.analytics.FirebaseTracker
import app.analytics.MixpanelTracker
import app.analytics.TrackerComposite
import app.tracking2.ClientTracker
import tracker.TrackerFactory
import c50.f
import z40.a_2

/**
 * Factory for creating TrackerComposite instances.
 */
object TrackerCompositeFactory : Function2<f, a_2, TrackerComposite> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): TrackerComposite {
        // AnalyticsAdapter and both trackers are constructed directly, so each call creates new
        // ones; p1.androidContext() is called once per tracker.
        return TrackerComposite(
            ClientTracker(TrackerFactory.create()),
            MixpanelTracker(
                context = p1.androidContext(),
            ),
            FirebaseTracker(
                context = p1.androidContext(),
            ),
        )
    }
}
