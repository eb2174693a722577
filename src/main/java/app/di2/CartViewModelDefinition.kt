/*
 * Builds an OpenHourViewModel around the PostUseCase resolved from the Koin scope and ignores the
 * passed parameters.
 */
package app.di2

import app.chat2.PostUseCase
import app.openhour.OpenHourViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object CartViewModelDefinition : Lambda<OpenHourViewModel>(2), Function2<Scope, a_2, OpenHourViewModel> {
    override fun invoke(scope: Scope, params: a_2): OpenHourViewModel {
        return OpenHourViewModel(scope.get<PostUseCase>())
    }
}
