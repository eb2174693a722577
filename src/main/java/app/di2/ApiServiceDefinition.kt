/*
 * Koin definition that builds an authenticated client from the registered Android context and a
 * fixed base URL, then returns its Api service.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import api.AuthenticatedApiClient
import id.co.velrotro.app.data.remote.api.Api
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ApiServiceDefinition = { scope: Scope, _: ParametersHolder ->
    AuthenticatedApiClient(
        context = scope.androidContext(),
        baseUrl = "https://api.messenger.example/"
    ).createService(Api::class.java)
}
