package app.di2

import app.mapper.CallManager
import app.repository.PreferenceStore
import app.repository.UserService
import id.co.velrotro.app.data.remote.api.Api
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Initializes the CallManager and resolves its dependencies.
 * [DI]: Requires Context, UserService, PreferenceStore and Api.
 */
object ProfileRepositoryDefinition : Function2<Scope, ParametersHolder, CallManager> {
    /**
     * Arguments are positional, so their order must match the CallManager constructor: context,
     * UserService, PreferenceStore, then Api. androidContext() requires Koin to have been started
     * with an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallManager {
        // 1. Retrieve all core dependencies required by CallManager.
        val appPreferences = scope.get<UserService>()
        val cacheStore = scope.get<PreferenceStore>()
        val api = scope.get<Api>()

        // 2. Return the fully assembled CallManager instance.
        return CallManager(scope.androidContext(), appPreferences, cacheStore, api)
    }
}
