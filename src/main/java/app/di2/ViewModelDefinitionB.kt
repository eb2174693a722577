/*
 * Creates a PostFeedViewModel from four use cases resolved by type through p1; the type, not the
 * argument name, picks what is injected, so a StorageSpaceChecker fills pelnoDexUseCase and a
 * PostUseCase fills lifeStyleUseCase.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.PostUseCase
import app.chat2.StorageSpaceChecker
import app.lifestyle2.PostFeedViewModel

internal object ViewModelDefinitionB : Function2<c50.f, z40.a_2, PostFeedViewModel> {
    override fun invoke(p1: c50.f, p2: z40.a_2): PostFeedViewModel {
        return PostFeedViewModel(
            userInfoUseCase = p1.get<ChatInteractor>(),
            chatUseCase = p1.get<MessageUseCase>(),
            lifeStyleUseCase = p1.get<PostUseCase>(),
            pelnoDexUseCase = p1.get<StorageSpaceChecker>(),
        )
    }
}
