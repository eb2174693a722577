/*
 * Koin definition that creates the AuthApi service through AuthenticatedApiClient, using the
 * Android context and a fixed base URL.
 */
package app.di2

import api.AuthenticatedApiClient
import org.koin.android.ext.koin.androidContext
import id.co.velrotro.app.data.remote.api.AuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val authApiProvider = { s: Scope, _: ParametersHolder ->
    val client = s.androidContext()
    AuthenticatedApiClient(client, "https://api.messenger.example/").createService(AuthApi::class.java)
}
