package app.di2

import app.chat2.ContactInfoUseCase
import app.repository.ChatService
import app.repository.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactInfoUseCaseFactory : Function2<Scope, ParametersHolder, ContactInfoUseCase> {
    /**
     * Both arguments are named, so UserService always feeds userRepository and ChatService always
     * feeds chatRepository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ContactInfoUseCase =
        ContactInfoUseCase(userRepository = scope.get<UserService>(), chatRepository = scope.get<ChatService>())
}
