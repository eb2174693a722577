/*
 * Builds a GalmeRelViewModel for Koin from a single RepositoryBundle2 resolved in the calling
 * scope; no injection parameters are read, and resolution fails if that type is unbound.
 */
package app.di2

import app.chat2.RepositoryBundle2
import galmerel.GalmeRelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Initializes the GalmeRelViewModel.
 */
object OrderHistoryDefinition : Function2<Scope, ParametersHolder, GalmeRelViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GalmeRelViewModel {
        return GalmeRelViewModel(
            scope.get<RepositoryBundle2>()
        )
    }
}
