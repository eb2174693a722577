/*
 * Builds an InAppUpdateTracker on each call, passing the TrackerComposite from the scope as its
 * eventLogger.
 */
package app.di2

import app.analytics.TrackerComposite
import app.analytics2.InAppUpdateTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InAppUpdateTrackerFactory : Function2<Scope, ParametersHolder, InAppUpdateTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): InAppUpdateTracker =
        InAppUpdateTracker(eventLogger = scope.get<TrackerComposite>())
}
