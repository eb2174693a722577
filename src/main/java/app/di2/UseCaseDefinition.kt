/*
 * Koin definition that combines the scope's UserService and ChatService into UserChatRepositories,
 * in that constructor order.
 */
package app.di2

import app.chat2.UserChatRepositories
import app.repository.ChatService
import app.repository.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UseCaseDefinition = {
    scope: Scope, _: ParametersHolder ->
    UserChatRepositories(
        scope.get<UserService>(),
        scope.get<ChatService>()
    )
}
