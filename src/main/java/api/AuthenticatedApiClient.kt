/*
 * Builds a Retrofit client for a caller-given base URL whose OkHttp authenticator comes from Koin;
 * as this client is not a scope component, TokenAuthenticator is taken from the root scope.
 */
package api

import okhttp3.Authenticator

class AuthenticatedApiClient(
    context: android.content.Context,
    baseUrl: String,
) : BaseApiClient(context, baseUrl) {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun createAuthenticator(): Authenticator {
        val component: Any = this
        return (if (component is org.koin.core.component.KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope)
            .get<TokenAuthenticator>()
    }

}
