/*
 * Assembles a UserProfileViewModel for Koin from six dependencies resolved from the scope and
 * passed by name.
 */
package app.di2

import app.analytics2.ProfileTracker
import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.chat2.MessageUseCase
import app.chat2.PostUseCase
import app.profile.UserProfileViewModel
import app.repository.RemoteFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserProfileViewModelFactory : Function2<Scope, ParametersHolder, UserProfileViewModel> {
    /**
     * Names differ from the types: ChatInteractor fills userInfoUseCase, MessageUseCase fills
     * chatUseCase, PostUseCase fills lifeStyleUseCase, RemoteFetcher fills
     * officialAccountRepository and ProfileTracker fills profileEventV2.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserProfileViewModel =
        UserProfileViewModel(
            userInfoUseCase = scope.get<ChatInteractor>(),
            contactInfoUseCase = scope.get<ContactInfoUseCase>(),
            chatUseCase = scope.get<MessageUseCase>(),
            lifeStyleUseCase = scope.get<PostUseCase>(),
            officialAccountRepository = scope.get<RemoteFetcher>(),
            profileEventV2 = scope.get<ProfileTracker>()
        )
}
