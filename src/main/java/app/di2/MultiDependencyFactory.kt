/*
 * Creates a ShareUseCase from ten values fetched through the scope: nine types from app.repository
 * and a FilePathProvider from app.provider. Parameters is never read.
 */
package app.di2

import app.provider.FilePathProvider
import kotlin.jvm.internal.Lambda
import app.repository.CacheStore
import app.repository.ChatService
import app.repository.EventTracker
import app.repository.FileService
import app.repository.FileStorage
import app.repository.MediaService
import app.repository.MessageService
import app.repository.SettingsStore
import app.repository.UserService
import app.chat2.ShareUseCase

object MultiDependencyFactory : Lambda<ShareUseCase>(2), (c50.f, z40.a_2) -> ShareUseCase {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ShareUseCase {
        // Several arguments are service or store types with similar roles, so the lookup order
        // must mirror the constructor exactly. Kotlin evaluates them left to right, so if one
        // throws, the later ones never run and no ShareUseCase is built.
        return ShareUseCase(
            scope.a(null, UserService::class, null),
            scope.a(null, ChatService::class, null),
            scope.a(null, MediaService::class, null),
            scope.a(null, FileService::class, null),
            scope.a(null, CacheStore::class, null),
            scope.a(null, FileStorage::class, null),
            scope.a(null, EventTracker::class, null),
            scope.a(null, MessageService::class, null),
            scope.a(null, SettingsStore::class, null),
            scope.a(null, FilePathProvider::class, null)
        )
    }
}
