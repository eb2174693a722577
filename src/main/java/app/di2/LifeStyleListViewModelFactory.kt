/*
 * Creates a LifeStyleListViewModel for Koin, handing its constructor the PostUseCase resolved from
 * the scope.
 */
package app.di2

import app.chat2.PostUseCase
import app.lifestyle.detail.LifeStyleListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LifeStyleListViewModelFactory : Function2<Scope, ParametersHolder, LifeStyleListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LifeStyleListViewModel =
        LifeStyleListViewModel(scope.get<PostUseCase>())
}
