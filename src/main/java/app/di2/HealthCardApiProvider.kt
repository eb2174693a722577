/*
 * Creates HealthCardApi through a new AuthenticatedApiClient built from the Koin Android context
 * and a fixed base URL.
 */
package app.di2

import api.AuthenticatedApiClient
import id.co.velrotro.app.data.remote.api.HealthCardApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HealthCardApiProvider : Function2<Scope, ParametersHolder, HealthCardApi> {
    /**
     * Fails when no Android context is registered with Koin.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HealthCardApi =
        AuthenticatedApiClient(scope.androidContext(), "https://api.healthcard.example").createService(HealthCardApi::class.java)
}
