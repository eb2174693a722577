/*
 * Koin definition for PreviewViewModel. The first argument comes from caller-supplied parameters,
 * and the other two are resolved by type from the scope.
 */
package app.di2

import previewviewmodel.PreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelViewModelDefinition : Function2<Scope, ParametersHolder, PreviewViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreviewViewModel = PreviewViewModel(parameters.component1(), scope.get(), scope.get())
}
