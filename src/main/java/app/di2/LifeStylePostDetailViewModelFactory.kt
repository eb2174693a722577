/*
 * Assembles a LifeStylePostDetailViewModel for Koin from five dependencies resolved from the scope
 * and passed by name.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.PostUseCase
import app.chat2.StorageSpaceChecker
import app.lifestyle.detail.LifeStylePostDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import referral.LifeStyleDependencies

object LifeStylePostDetailViewModelFactory : Function2<Scope, ParametersHolder, LifeStylePostDetailViewModel> {
    /**
     * Parameter names differ from the types: ChatInteractor fills userInfoUseCase, MessageUseCase
     * fills chatUseCase, LifeStyleDependencies fills lifestyleFlow and StorageSpaceChecker fills
     * pelnoDexUseCase.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LifeStylePostDetailViewModel =
        LifeStylePostDetailViewModel(
            lifeStyleUseCase = scope.get<PostUseCase>(),
            userInfoUseCase = scope.get<ChatInteractor>(),
            chatUseCase = scope.get<MessageUseCase>(),
            lifestyleFlow = scope.get<LifeStyleDependencies>(),
            pelnoDexUseCase = scope.get<StorageSpaceChecker>()
        )
}
