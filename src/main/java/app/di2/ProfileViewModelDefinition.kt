/*
 * Koin definition for WelcomeViewModel. Its first argument is resolved from the scope, and its
 * second is the caller's first parameter.
 */
package app.di2

import app.signup.WelcomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, WelcomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WelcomeViewModel = WelcomeViewModel(scope.get(), parameters.component1())
}
