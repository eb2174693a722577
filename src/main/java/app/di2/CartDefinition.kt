/*
 * Builds a FileTransferUseCase for Koin by resolving six dependencies from the calling scope and
 * passing them to its constructor by position; the injection parameters are ignored.
 */
package app.di2

import app.chat2.FileTransferUseCase
import app.repository.CacheStore
import app.repository.MessageRepository
import app.repository.FileStorage
import app.repository.MediaService
import app.repository.SessionApi
import app.provider.FilePathProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Factory definition for FileTransferUseCase.
 */
object CartDefinition : Function2<Scope, ParametersHolder, FileTransferUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileTransferUseCase {
        // [DATA ACTION] Retrieves the services and the path provider it needs.
        val mediaRepo = scope.get<MediaService>()
        val localCache = scope.get<MessageRepository>()
        val fileService = scope.get<FileStorage>()
        val authRepo = scope.get<SessionApi>()
        val pathProvider = scope.get<FilePathProvider>()
        val cacheStore = scope.get<CacheStore>()
        // Arguments follow the constructor's order, MediaService, MessageRepository, FileStorage,
        // SessionApi, FilePathProvider, CacheStore; each lookup above fails if its type has no
        // definition.
        return FileTransferUseCase(mediaRepo, localCache, fileService, authRepo, pathProvider, cacheStore)
    }
}
