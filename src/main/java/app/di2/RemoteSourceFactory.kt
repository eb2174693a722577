/*
 * Koin definition that builds a FileMessageUseCase from seven resolved dependencies, passed in the
 * constructor's order. The two-parameter lambda fits Koin's Scope-receiver definition type because
 * Kotlin treats a receiver as the first parameter.
 */
package app.di2

import app.chat2.FileMessageUseCase
import app.provider.FilePathProvider
import app.repository.CacheStore
import app.repository.ChatService
import app.repository.FileApi
import app.repository.FileStorage
import app.repository.SessionApi
import app.repository.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val remoteSourceFactory = { s: Scope, _: ParametersHolder ->
    FileMessageUseCase(
        s.get<UserService>(),
        s.get<ChatService>(),
        s.get<FileApi>(),
        s.get<CacheStore>(),
        s.get<FileStorage>(),
        s.get<SessionApi>(),
        s.get<FilePathProvider>(),
    )
}
