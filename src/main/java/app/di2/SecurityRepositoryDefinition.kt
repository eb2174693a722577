package app.di2

import app.preference.AppPreferences
import id.co.velrotro.app.repository.SecurityRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Factory definition for SecurityRepositoryImpl.
 */
object SecurityRepositoryDefinition : Function2<Scope, ParametersHolder, SecurityRepositoryImpl> {
    /**
     * Each invocation constructs a new SecurityRepositoryImpl. Whether it is shared depends on how
     * this definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurityRepositoryImpl {
        // [ACTION] Retrieves the AppPreferences instance
        val appPreferences: AppPreferences = scope.get<AppPreferences>()

        // 2. Create the SecurityRepository instance.
        return SecurityRepositoryImpl(appPreferences)
    }
}
