package app.chat2

import app.repository.Refreshable
import app.repository.SessionApi
import app.repository.UserService
import io.reactivex.Single

class FreeWiFiUseCase(
        val systemRepository: SessionApi,
        val userRepository: UserService,
        val freeWiFiRepository: Refreshable
) {
    /** Whether the free WiFi portal answers, that is whether the device is on the venue's WiFi. */
    @Suppress("UNCHECKED_CAST")
    fun isPortalReachable(): Single<Boolean> = systemRepository.testApiUrlAvailable() as Single<Boolean>

    /** The portal URL that signs the user in on the free WiFi; throws when not connected to it. */
    fun generateEncodedMessage(isConnected: Boolean): String = FreeWiFiUrlProvider(this)(isConnected)
}
