/*
 * Builds the deeplink ChatViewModel from a ChatInteractor, passed as userInfoUseCase, and a
 * MessageUseCase, both resolved by type through p1.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import deeplink.ChatViewModel

internal object ViewModelDefinitionA : Function2<c50.f, z40.a_2, ChatViewModel> {
    override fun invoke(
        p1: c50.f,
        p2: z40.a_2,
    ): ChatViewModel {
        return ChatViewModel(
            userInfoUseCase = p1.get<ChatInteractor>(),
            chatUseCase = p1.get<MessageUseCase>(),
        )
    }
}
