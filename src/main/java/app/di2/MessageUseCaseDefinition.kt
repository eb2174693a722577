/*
 * Koin definition that combines the scope's SessionApi, SettingsStore and ChatService into a
 * RepositoryHolder in constructor order, and ignores parameters.
 */
package app.di2

import app.chat2.RepositoryHolder
import app.repository.ChatService
import app.repository.SessionApi
import app.repository.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MessageUseCaseDefinition = {
    scope: Scope, _: ParametersHolder ->
    RepositoryHolder(
        scope.get<SessionApi>(),
        scope.get<SettingsStore>(),
        scope.get<ChatService>()
    )
}
