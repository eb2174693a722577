package app.di2

import app.chat2.PhoneNumberMasker
import app.repository.PreferenceStore
import app.repository.SettingsStore
import app.repository.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Initializes the PhoneNumberMasker.
 * [DI]: Requires PreferenceStore, UserService, and SettingsStore for its constructor.
 */
object OrderCoordinatorDefinition : Function2<Scope, ParametersHolder, PhoneNumberMasker> {
    /**
     * Arguments go to PhoneNumberMasker in the order PreferenceStore, UserService, SettingsStore.
     * Each must be declared in a loaded module, or resolution throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumberMasker {
        // [DATA ACTION] Retrieves all required data sources/services from the Koin graph.
        val cacheStore = scope.get<PreferenceStore>()
        val userService = scope.get<UserService>()
        val appPreferences = scope.get<SettingsStore>()
        return PhoneNumberMasker(cacheStore, userService, appPreferences)
    }
}
