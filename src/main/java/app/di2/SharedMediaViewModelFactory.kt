/*
 * Creates a SharedMediaViewModel for Koin, passing it the SharedMediaUseCase resolved from the
 * scope.
 */
package app.di2

import app.chat2.SharedMediaUseCase
import app.data.sharedmedia.SharedMediaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedMediaViewModelFactory : Function2<Scope, ParametersHolder, SharedMediaViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedMediaViewModel =
        SharedMediaViewModel(scope.get<SharedMediaUseCase>())
}
