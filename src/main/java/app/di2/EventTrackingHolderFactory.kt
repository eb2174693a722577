/*
 * Wraps the TrackerComposite resolved from the scope in a new EventTrackingHolder each time Koin
 * invokes this factory.
 */
package app.di2

import app.analytics.TrackerComposite
import app.analytics4.EventTrackingHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventTrackingHolderFactory : Function2<Scope, ParametersHolder, EventTrackingHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventTrackingHolder =
        EventTrackingHolder(scope.get<TrackerComposite>())
}
