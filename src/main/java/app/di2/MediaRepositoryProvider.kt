/*
 * Builds an EventScreenTracker on the TrackerComposite taken from the receiver, the same
 * dependency type that LocalDataSourceProvider and PushRepositoryProvider wrap.
 */
package app.di2

import analytics.EventScreenTracker
import app.analytics.TrackerComposite
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object MediaRepositoryProvider : Lambda<EventScreenTracker>(2), p_2<f, a_2, EventScreenTracker> {
    public override fun invoke(`$this$factory`: f, it: a_2): EventScreenTracker {
        return EventScreenTracker(`$this$factory`.a(null, TrackerComposite::class, null) as TrackerComposite)
    }

}
