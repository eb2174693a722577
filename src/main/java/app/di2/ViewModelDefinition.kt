/*
 * Koin definition creating a CaptureViewModel through its no-argument constructor. Neither the
 * scope nor the parameters are used.
 */
package app.di2

import app.camera2.CaptureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelDefinition : Function2<Scope, ParametersHolder, CaptureViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CaptureViewModel = CaptureViewModel()
}
