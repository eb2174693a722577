/*
 * Builds a ReferralTracker for Koin, passing the TrackerComposite resolved from the scope as its
 * eventTracker.
 */
package app.di2

import app.analytics.TrackerComposite
import app.analytics2.ReferralTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReferralTrackerFactory : Function2<Scope, ParametersHolder, ReferralTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReferralTracker =
        ReferralTracker(eventTracker = scope.get<TrackerComposite>())
}
