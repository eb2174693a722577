/*
 * Koin definition that wraps the scope's TrackerComposite in the analytics2 EventTrackingHolder
 * and ignores call-time parameters.
 */
package app.di2

import analytics2.EventTrackingHolder
import app.analytics.TrackerComposite
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LocalStoreDefinition = {
    scope: Scope, _: ParametersHolder ->
    EventTrackingHolder(scope.get<TrackerComposite>())
}
