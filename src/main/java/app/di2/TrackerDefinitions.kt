package app.di2

import analytics.ExploreGridTracker
import analytics.LifestyleParamsBuilder
import analytics.LifestyleTracker
import analytics.ProfileMuteTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The tracker definitions that ModuleDefinitions binds: each builds its tracker around the
// TrackerComposite that the scope resolves, a new one on every get.

object LifestyleTrackerDefinition : Function2<Scope, ParametersHolder, LifestyleTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder) = LifestyleTracker(scope.get())
}

object ExploreGridTrackerDefinition : Function2<Scope, ParametersHolder, ExploreGridTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ExploreGridTracker(scope.get())
}

object ProfileMuteTrackerDefinition : Function2<Scope, ParametersHolder, ProfileMuteTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ProfileMuteTracker(scope.get())
}

object LifestyleParamsBuilderDefinition : Function2<Scope, ParametersHolder, LifestyleParamsBuilder> {
    override fun invoke(scope: Scope, params: ParametersHolder) = LifestyleParamsBuilder(scope.get())
}
