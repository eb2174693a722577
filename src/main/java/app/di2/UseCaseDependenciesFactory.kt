/*
 * Assembles a UseCaseDependencies from thirteen collaborators: eleven types from app.repository, a
 * FilePathProvider and a ShareUseCase. Each is obtained through p1.a by class, with a null
 * qualifier and null parameters. Every invoke call constructs a new UseCaseDependencies. Several
 * of its inputs, namely FileStorage, ChatService, UserService, EventTracker, CryptoStore and
 * FilePathProvider, are the same classes MessageUseCaseFactory looks up.
 */
package app.di2

import app.chat2.ShareUseCase
import app.chat2.UseCaseDependencies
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
import app.provider.FilePathProvider
import c50.f
import z40.a_2

/**
 * Factory for creating UseCaseDependencies instances.
 */
object UseCaseDependenciesFactory : Function2<f, a_2, UseCaseDependencies> {
    /**
     * Uses p1 for every lookup and returns the built object. The factory object holds no state, so
     * repeated calls are independent.
     */
    override fun invoke(
        p1: f,
        p2: a_2,
    ): UseCaseDependencies {
        // Arguments are evaluated top to bottom, so the lookups happen in this order and the first
        // that throws aborts the construction. Many names differ from their types: imageRepository
        // gets MediaService, videoRepository gets FileService, documentRepository gets FileApi,
        // receiveSharedRepository gets SearchApi, retryRepository gets EventTracker,
        // securityRepository gets CryptoStore, logRepository gets MessageService, shareDataUseCase
        // gets ShareUseCase and dataRepository gets SettingsStore.
        return UseCaseDependencies(
            fileRepository = p1.a(
                qualifier = null,
                clazz = FileStorage::class,
                parameters = null,
            ),
            chatRepository = p1.a(
                qualifier = null,
                clazz = ChatService::class,
                parameters = null,
            ),
            imageRepository = p1.a(
                qualifier = null,
                clazz = MediaService::class,
                parameters = null,
            ),
            videoRepository = p1.a(
                qualifier = null,
                clazz = FileService::class,
                parameters = null,
            ),
            documentRepository = p1.a(
                qualifier = null,
                clazz = FileApi::class,
                parameters = null,
            ),
            receiveSharedRepository = p1.a(
                qualifier = null,
                clazz = SearchApi::class,
                parameters = null,
            ),
            userRepository = p1.a(
                qualifier = null,
                clazz = UserService::class,
                parameters = null,
            ),
            retryRepository = p1.a(
                qualifier = null,
                clazz = EventTracker::class,
                parameters = null,
            ),
            securityRepository = p1.a(
                qualifier = null,
                clazz = CryptoStore::class,
                parameters = null,
            ),
            logRepository = p1.a(
                qualifier = null,
                clazz = MessageService::class,
                parameters = null,
            ),
            filePathProvider = p1.a(
                qualifier = null,
                clazz = FilePathProvider::class,
                parameters = null,
            ),
            shareDataUseCase = p1.a(
                qualifier = null,
                clazz = ShareUseCase::class,
                parameters = null,
            ),
            dataRepository = p1.a(
                qualifier = null,
                clazz = SettingsStore::class,
                parameters = null,
            ),
        )
    }
}
