/*
 * Koin definition for PhoneVerificationViewModel. It takes the caller's first parameter, then two
 * dependencies resolved by type from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import verification.PhoneVerificationViewModel

object ThreadViewModelDefinition : Function2<Scope, ParametersHolder, PhoneVerificationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneVerificationViewModel = PhoneVerificationViewModel(parameters.component1(), scope.get(), scope.get())
}
