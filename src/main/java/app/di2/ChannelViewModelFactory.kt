/*
 * Builds a ChannelViewModel for Koin from the ChatInteractor and MessageUseCase resolved from the
 * scope.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat.channel.ChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory para ChannelViewModel
object ChannelViewModelFactory : Function2<Scope, ParametersHolder, ChannelViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelViewModel {
        val chatUseCase = scope.get<ChatInteractor>()
        val messageUseCase = scope.get<MessageUseCase>()
        // The arguments are positional, with MessageUseCase first and ChatInteractor second, so
        // their order must match the constructor.
        return ChannelViewModel(messageUseCase, chatUseCase)
    }
}
