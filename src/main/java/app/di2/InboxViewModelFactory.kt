/*
 * Creates a ChatMainViewModel from the scope's ChatInteractor, MessageUseCase and ChatDataSources
 * values and ignores parameters.
 */
package app.di2

import app.chat.ChatMainViewModel
import kotlin.jvm.internal.Lambda
import app.chat2.ChatDataSources
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase

object InboxViewModelFactory : Lambda<ChatMainViewModel>(2), (c50.f, z40.a_2) -> ChatMainViewModel {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ChatMainViewModel {
        // The lookups run in argument order, and all of them finish before the constructor is
        // called.
        return ChatMainViewModel(
            scope.a(null, ChatInteractor::class, null),
            scope.a(null, MessageUseCase::class, null),
            scope.a(null, ChatDataSources::class, null)
        )
    }
}
