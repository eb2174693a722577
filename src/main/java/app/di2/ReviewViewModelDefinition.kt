/*
 * Builds a FetchAddressViewModel around the GeoUseCase resolved from the Koin scope and ignores
 * any passed parameters.
 */
package app.di2

import app.chat2.GeoUseCase
import app.map.FetchAddressViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ReviewViewModelDefinition : Lambda<FetchAddressViewModel>(2), Function2<Scope, a_2, FetchAddressViewModel> {
    override fun invoke(scope: Scope, params: a_2): FetchAddressViewModel {
        return FetchAddressViewModel(scope.get<GeoUseCase>())
    }
}
