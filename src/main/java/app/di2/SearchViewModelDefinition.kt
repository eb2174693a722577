/*
 * Koin definition creating a GalmeRelViewModel. Both constructor arguments are looked up by type
 * in the requesting scope.
 */
package app.di2

import app.shop.voucher.GalmeRelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelDefinition : Function2<Scope, ParametersHolder, GalmeRelViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GalmeRelViewModel = GalmeRelViewModel(scope.get(), scope.get())
}
