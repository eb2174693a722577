/*
 * Fixes the base URL and uses LogoutAuthenticator, so auth challenges throw instead of retrying.
 */
package api

import okhttp3.Authenticator

class ProductionApiClient(
    context: android.content.Context,
) : BaseApiClient(context, baseUrl = "https://api.messenger.example/") {

    override fun createAuthenticator(): Authenticator {
        return LogoutAuthenticator()
    }

}
