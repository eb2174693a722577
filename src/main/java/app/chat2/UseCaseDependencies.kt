/*
 * Holds thirteen dependencies for the use-case steps: repositories, a file path provider and a
 * ShareUseCase. It has no logic of its own. Steps such as RemoteUrlLoader take this holder and
 * read the members they need, for example fileRepository and filePathProvider.
 */
package app.chat2

import app.provider.FilePathProvider
import app.repository.ChatService
import app.repository.CryptoStore
import app.repository.EventTracker
import app.repository.FileApi
import app.repository.FileService
import app.repository.FileStorage
import app.repository.MediaService
import app.repository.MessageService
import app.repository.SearchApi
import app.repository.SettingsStore
import app.repository.UserService

class UseCaseDependencies(
    val fileRepository: FileStorage,
    val chatRepository: ChatService,
    val imageRepository: MediaService,
    val videoRepository: FileService,
    val documentRepository: FileApi,
    val receiveSharedRepository: SearchApi,
    val userRepository: UserService,
    val retryRepository: EventTracker,
    val securityRepository: CryptoStore,
    val logRepository: MessageService,
    val filePathProvider: FilePathProvider,
    val shareDataUseCase: ShareUseCase,
    val dataRepository: SettingsStore
)
