/*
 * Builds a SettingProfileViewModel for Koin from two dependencies resolved from the scope.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.ProfileInteractor
import app.profile2.SettingProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingProfileViewModelFactory : Function2<Scope, ParametersHolder, SettingProfileViewModel> {
    /**
     * ChatInteractor fills userInfoUseCase and ProfileInteractor fills profileUseCase, and the
     * named arguments keep that pairing fixed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SettingProfileViewModel =
        SettingProfileViewModel(
            userInfoUseCase = scope.get<ChatInteractor>(),
            profileUseCase = scope.get<ProfileInteractor>()
        )
}
