/*
 * Koin definition that wraps the resolved TrackerComposite in an EventTrackingHolder and ignores
 * any call-time parameters.
 */
package app.di2

import app.analytics.TrackerComposite
import app.tracking.EventTrackingHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ChatAdapterDefinition = {
    scope: Scope, params: ParametersHolder ->
    EventTrackingHolder(scope.get<TrackerComposite>())
}
