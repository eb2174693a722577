/*
 * Builds an AreaSelectViewModel whose single constructor argument is resolved through scope.get().
 */
package app.di2

import app.area.select.AreaSelectViewModel
import c50.f
import z40.a_2

object CallViewModelFactory : (f, a_2) -> AreaSelectViewModel {

    override fun invoke(scope: f, parameters: a_2): AreaSelectViewModel =
        AreaSelectViewModel(scope.get())

}
