/*
 * Builds a UsernameValidator for Koin from the UserService in the scope, passed as contactService,
 * and the ContactInfoUseCase, passed as invitationUseCase.
 */
package app.di2

import app.chat2.ContactInfoUseCase
import app.chat2.UsernameValidator
import app.repository.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UsernameValidatorFactory : Function2<Scope, ParametersHolder, UsernameValidator> {
    override fun invoke(scope: Scope, params: ParametersHolder): UsernameValidator =
        UsernameValidator(
            contactService = scope.get<UserService>(),
            invitationUseCase = scope.get<ContactInfoUseCase>()
        )
}
