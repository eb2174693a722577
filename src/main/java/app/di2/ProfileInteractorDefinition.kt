/*
 * Koin definition that builds a ProfileInteractor from the RegionService found in the scope;
 * invoke delegates to newInstance.
 */
package app.di2

import app.chat2.ProfileInteractor
import app.repository.RegionService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileInteractorDefinition : Lambda<ProfileInteractor>(2), Function2<Scope, ParametersHolder, ProfileInteractor> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ProfileInteractor = newInstance(
        p1,
        p2,
    )

    /**
     * Passed parameters are ignored, and a missing RegionService definition makes resolution
     * throw.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): ProfileInteractor =
        ProfileInteractor(receiver.get<RegionService>())
}
