/*
 * Throws NotInFreeWiFiEnvironmentException when not connected. Otherwise it refreshes the WiFi
 * repository and appends the current access token to the portal address. The !! throws when no
 * token is stored.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NotInFreeWiFiEnvironmentException

class FreeWiFiUrlProvider(private val provider: FreeWiFiUseCase) : Function1<Boolean, String> {
    override fun invoke(isConnected: kotlin.Boolean): String {
        if(!isConnected) throw NotInFreeWiFiEnvironmentException()
        provider.freeWiFiRepository.refresh()
        return "https://portal.example/${provider.userRepository.getAccessToken()!!.token}"

    }
}
