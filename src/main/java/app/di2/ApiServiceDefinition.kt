package app.di2

import theme.ThemeColors
import api.AuthenticatedApiClient
import id.co.velrotro.app.data.remote.api.Api
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds its own client instead of resolving one, then creates the Api service from it.
 */
internal val ApiServiceDefinition = { scope: Scope, _: ParametersHolder ->
    AuthenticatedApiClient(
        context = ThemeColors.contextFrom(scope),
        baseUrl = "https://api.messenger.example/"
    ).createService(Api::class.java)
}
