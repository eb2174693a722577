/*
 * Builds a HealthCardLoader from an AccountService, a SettingsStore, a SessionApi and a
 * CryptoStore, each resolved from the Koin scope in constructor order. The passed parameters are
 * ignored.
 */
package app.di2

import app.chat2.HealthCardLoader
import app.repository.AccountService
import app.repository.CryptoStore
import app.repository.SessionApi
import app.repository.SettingsStore
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object UserRepositoryDefinition : Lambda<HealthCardLoader>(2), Function2<Scope, a_2, HealthCardLoader> {
    override fun invoke(scope: Scope, params: a_2): HealthCardLoader {
        return HealthCardLoader(scope.get<AccountService>(), scope.get<SettingsStore>(), scope.get<SessionApi>(), scope.get<CryptoStore>())
    }
}
