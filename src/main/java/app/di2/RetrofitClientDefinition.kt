/*
 * Koin definition returning the authenticated client itself, built from the registered Android
 * context and a fixed base URL, without creating a service.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import api.AuthenticatedApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RetrofitClientDefinition = { scope: Scope, _: ParametersHolder ->
    AuthenticatedApiClient(
        context = scope.androidContext(),
        baseUrl = "https://api.messenger.example/"
    )
}
