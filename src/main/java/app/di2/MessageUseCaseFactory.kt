/*
 * Builds a MessageUseCase from fourteen dependencies: thirteen types from app.repository and one
 * FilePathProvider. Each is fetched through p1.a by class alone, with a null qualifier and null
 * parameters. A new MessageUseCase is created on every invoke call. Whether the dependencies are
 * shared with other consumers depends on what p1.a returns for each class.
 */
package app.di2

import app.chat2.MessageUseCase
import app.repository.CacheStore
import app.repository.CryptoStore
import app.repository.EventTracker
import app.repository.FileStorage
import app.repository.GroupApi
import app.repository.ChatService
import app.repository.ListProvider
import app.repository.MediaApi
import app.repository.MessageStatusListener
import app.repository.ScheduleService
import app.repository.SessionApi
import app.repository.StickerStore
import app.repository.UserService
import app.provider.FilePathProvider
import c50.f
import z40.a_2

/**
 * Factory for creating MessageUseCase instances.
 */
object MessageUseCaseFactory : Function2<f, a_2, MessageUseCase> {
    /**
     * Uses p1 as the source for all fourteen lookups and returns the assembled MessageUseCase. The
     * object has no fields, so nothing is kept between calls and repeated calls are independent.
     */
    override fun invoke(
        p1: f,
        p2: a_2,
    ): MessageUseCase {
        // Lookups run in the written argument order, and one that throws stops the rest. Ten
        // argument names differ from their types: systemRepository gets SessionApi,
        // transferRepository gets CacheStore, retryRepository gets EventTracker,
        // textEffectRepository gets GroupApi, securityRepository gets CryptoStore,
        // readRecordRepository gets MediaApi, typingRepository gets ScheduleService,
        // fileRepository gets FileStorage, urlRepository gets ListProvider and eventRepository
        // gets MessageStatusListener.
        return MessageUseCase(
            userRepository = p1.a(
                qualifier = null,
                clazz = UserService::class,
                parameters = null,
            ),
            chatRepository = p1.a(
                qualifier = null,
                clazz = ChatService::class,
                parameters = null,
            ),
            systemRepository = p1.a(
                qualifier = null,
                clazz = SessionApi::class,
                parameters = null,
            ),
            transferRepository = p1.a(
                qualifier = null,
                clazz = CacheStore::class,
                parameters = null,
            ),
            retryRepository = p1.a(
                qualifier = null,
                clazz = EventTracker::class,
                parameters = null,
            ),
            stickerRepository = p1.a(
                qualifier = null,
                clazz = StickerStore::class,
                parameters = null,
            ),
            textEffectRepository = p1.a(
                qualifier = null,
                clazz = GroupApi::class,
                parameters = null,
            ),
            securityRepository = p1.a(
                qualifier = null,
                clazz = CryptoStore::class,
                parameters = null,
            ),
            readRecordRepository = p1.a(
                qualifier = null,
                clazz = MediaApi::class,
                parameters = null,
            ),
            typingRepository = p1.a(
                qualifier = null,
                clazz = ScheduleService::class,
                parameters = null,
            ),
            fileRepository = p1.a(
                qualifier = null,
                clazz = FileStorage::class,
                parameters = null,
            ),
            urlRepository = p1.a(
                qualifier = null,
                clazz = ListProvider::class,
                parameters = null,
            ),
            eventRepository = p1.a(
                qualifier = null,
                clazz = MessageStatusListener::class,
                parameters = null,
            ),
            filePathProvider = p1.a(
                qualifier = null,
                clazz = FilePathProvider::class,
                parameters = null,
            ),
        )
    }
}
