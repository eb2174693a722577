/*
 * Builds a ProfileViewModel for Koin from one ChatInteractor resolved in the calling scope;
 * injection parameters are ignored.
 */
package app.di2

import app.chat2.ChatInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile2.ProfileViewModel

/**
 * PURPOSE: Initializes the ProfileViewModel.
 */
object NewsDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel {
        return ProfileViewModel(scope.get<ChatInteractor>())
    }
}
