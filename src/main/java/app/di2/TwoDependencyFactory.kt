/*
 * Creates a SharedMediaUseCase from the scope's MessageRepository and SettingsStore values;
 * SettingsStore is the same type MultiDependencyFactory passes to ShareUseCase.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.repository.MessageRepository
import app.repository.SettingsStore
import app.chat2.SharedMediaUseCase

object TwoDependencyFactory : Lambda<SharedMediaUseCase>(2), (c50.f, z40.a_2) -> SharedMediaUseCase {
    override fun invoke(scope: c50.f, parameters: z40.a_2): SharedMediaUseCase {
        return SharedMediaUseCase(
            scope.a(null, MessageRepository::class, null),
            scope.a(null, SettingsStore::class, null)
        )
    }
}
