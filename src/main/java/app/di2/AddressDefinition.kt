package app.di2

import app.chat2.FileDownloadUseCase
import app.repository.CacheStore
import app.repository.FileService
import app.repository.FileStorage
import app.repository.MessageService
import app.repository.SessionApi
import app.provider.FilePathProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Factory definition for FileDownloadUseCase.
 * [DI]: Requires FileService, SessionApi, FileStorage, MessageService, FilePathProvider and CacheStore.
 */
object AddressDefinition : Function2<Scope, ParametersHolder, FileDownloadUseCase> {
    /**
     * Six dependencies are resolved and passed positionally: FileService, SessionApi, FileStorage,
     * MessageService, FilePathProvider, CacheStore. Unlike CartDefinition, this takes FileService
     * and MessageService rather than MediaService and ChatService.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileDownloadUseCase {
        // [DATA ACTION] Retrieves the services and the path provider it needs.
        val mediaService = scope.get<FileService>()
        val api = scope.get<SessionApi>()
        val fileStorage = scope.get<FileStorage>()
        val messageService = scope.get<MessageService>()
        val pathProvider = scope.get<FilePathProvider>()
        val cacheStore = scope.get<CacheStore>()
        return FileDownloadUseCase(mediaService,api,fileStorage,messageService,pathProvider,cacheStore)
    }
}
