/*
 * Creates a new NameViewModel on each call, taking nothing from the scope or parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sid9.NameViewModel

// Factory para NameViewModel
object NameViewModelFactory : Function2<Scope, ParametersHolder, NameViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NameViewModel =
        NameViewModel()
}
