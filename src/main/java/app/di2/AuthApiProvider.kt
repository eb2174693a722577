package app.di2

import api.AuthenticatedApiClient
import app.core.ThemeColors
import id.co.velrotro.app.data.remote.api.AuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each resolution builds a new AuthApi service from the scope's client against a fixed base URL.
 */
val authApiProvider = { s: Scope, _: ParametersHolder ->
    val client = ThemeColors.resolveClient(s)
    AuthenticatedApiClient(client, "https://api.messenger.example/").createService(AuthApi::class.java)
}
