/*
 * Koin definition that builds an AdsViewModel from the scope's AdsPipelineFactory; invoke
 * delegates to newInstance and ignores any passed parameters.
 */
package app.di2

import ads2.AdsViewModel
import app.chat2.AdsPipelineFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsViewModelDefinition : Lambda<AdsViewModel>(2), Function2<Scope, ParametersHolder, AdsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AdsViewModel = newInstance(
        p1,
        p2,
    )

    /**
     * Resolution throws if no AdsPipelineFactory definition is loaded.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): AdsViewModel =
        AdsViewModel(receiver.get<AdsPipelineFactory>())
}
