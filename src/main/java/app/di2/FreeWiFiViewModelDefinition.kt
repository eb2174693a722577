/*
 * Koin definition that builds a FreeWiFiViewModel from the FreeWiFiUseCase resolved in the scope;
 * invoke hands off to newInstance.
 */
package app.di2

import app.chat2.FreeWiFiUseCase
import app.freewifi.FreeWiFiViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FreeWiFiViewModelDefinition : Lambda<FreeWiFiViewModel>(2), Function2<Scope, ParametersHolder, FreeWiFiViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): FreeWiFiViewModel = newInstance(
        p1,
        p2,
    )

    /**
     * Any passed parameters are ignored, so the view model has no per-call inputs.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): FreeWiFiViewModel =
        FreeWiFiViewModel(receiver.get<FreeWiFiUseCase>())
}
