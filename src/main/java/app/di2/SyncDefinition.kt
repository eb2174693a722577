/*
 * Koin definition assembling an OfflineSyncManager from five dependencies resolved by type from
 * the scope. All five must be registered.
 */
package app.di2

import app.chat2.OfflineSyncManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncDefinition : Function2<Scope, ParametersHolder, OfflineSyncManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineSyncManager = OfflineSyncManager(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
