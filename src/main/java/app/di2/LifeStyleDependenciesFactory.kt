/*
 * Builds LifeStyleDependencies for Koin around the PostUseCase resolved from the scope, passed as
 * lifeStyleUseCase.
 */
package app.di2

import app.chat2.PostUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import referral.LifeStyleDependencies

object LifeStyleDependenciesFactory : Function2<Scope, ParametersHolder, LifeStyleDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): LifeStyleDependencies =
        LifeStyleDependencies(
            lifeStyleUseCase = scope.get<PostUseCase>()
        )
}
