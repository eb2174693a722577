/*
 * Koin definition that creates an OptionsViewModel backed by the PostUseCase resolved from the
 * current scope.
 */
package app.di2

import app.chat2.PostUseCase
import app.location.option.OptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NotificationViewModelDefinition = {
    scope: Scope, _: ParametersHolder ->
    OptionsViewModel(scope.get<PostUseCase>())
}
