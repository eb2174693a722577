/*
 * Creates an OpenHourDailyViewModel from the PostUseCase in the scope; the internal modifier keeps
 * this factory visible only within its module.
 */
package app.di2

import app.chat2.PostUseCase
import openhour.daily.ui.OpenHourDailyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenHourDailyViewModelFactory : Function2<Scope, ParametersHolder, OpenHourDailyViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): OpenHourDailyViewModel =
        OpenHourDailyViewModel(scope.get<PostUseCase>())
}
