package app.di2

import app.analytics.TrackerComposite
import app.analytics2.TrackingDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Factory definition for TrackingDispatcher.
 */
object ContactDefinition : Function2<Scope, ParametersHolder, TrackingDispatcher> {
    /**
     * Wraps the TrackerComposite resolved from the graph. Whether dispatchers share one depends on
     * how it is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackingDispatcher {
        // [DATA ACTION] Retrieves the TrackerComposite it dispatches to.
        val trackerComposite: TrackerComposite = scope.get()
        return TrackingDispatcher(trackerComposite)
    }
}
