/*
 * Builds a ShareViewModel from three dependencies resolved from the Koin scope. The passed
 * parameters are ignored.
 */
package app.di2

import app.chat.recent.ShareViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.ShareUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object SessionViewModelDefinition2 : Lambda<ShareViewModel>(2), Function2<Scope, a_2, ShareViewModel> {
    override fun invoke(scope: Scope, params: a_2): ShareViewModel {
        // The dependencies are resolved in constructor order: ChatInteractor, then MessageUseCase,
        // then ShareUseCase.
        return ShareViewModel(
            scope.get<ChatInteractor>(),
            scope.get<MessageUseCase>(),
            scope.get<ShareUseCase>(),
        )
    }
}
