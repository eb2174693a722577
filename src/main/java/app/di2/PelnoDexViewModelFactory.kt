/*
 * Creates a PelnoDexViewModel on each invocation, passing it the StorageSpaceChecker resolved from
 * the scope.
 */
package app.di2

import app.chat2.StorageSpaceChecker
import app.pelnodex.PelnoDexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PelnoDexViewModelFactory : Function2<Scope, ParametersHolder, PelnoDexViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PelnoDexViewModel =
        PelnoDexViewModel(scope.get<StorageSpaceChecker>())
}
