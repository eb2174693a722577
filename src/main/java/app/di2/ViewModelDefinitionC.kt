/*
 * Builds the app.callbacks2 ChatViewModel, a different class from the deeplink one in
 * ViewModelDefinitionA, from a MessageUseCase, a MediaProcessor and a RepositoryHolder resolved by
 * type through p1.
 */
package app.di2

import app.callbacks2.ChatViewModel
import app.chat2.MessageUseCase
import app.chat2.MediaProcessor
import app.chat2.RepositoryHolder

internal object ViewModelDefinitionC : Function2<c50.f, z40.a_2, ChatViewModel> {
    override fun invoke(p1: c50.f, p2: z40.a_2): ChatViewModel {
        return ChatViewModel(
            chatUseCase = p1.get<MessageUseCase>(),
            checkMediaPreconditionUseCase = p1.get<MediaProcessor>(),
            systemUseCase = p1.get<RepositoryHolder>(),
        )
    }
}
