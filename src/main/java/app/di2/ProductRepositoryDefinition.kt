/*
 * Builds a TrackingHolder around the TrackerComposite resolved from the Koin scope and ignores the
 * passed parameters.
 */
package app.di2

import app.analytics.TrackerComposite
import app.analytics2.TrackingHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ProductRepositoryDefinition : Lambda<TrackingHolder>(2), Function2<Scope, a_2, TrackingHolder> {
    override fun invoke(scope: Scope, params: a_2): TrackingHolder {
        return TrackingHolder(scope.get<TrackerComposite>())
    }
}
