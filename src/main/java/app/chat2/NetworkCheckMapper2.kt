/*
 * Throws NoNetworkException when not connected; otherwise returns the owner's health card
 * repository load result.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

class NetworkCheckMapper2(private val owner: HealthCardLoader) : (Boolean) -> Any? {
    override fun invoke(isConnected: Boolean): Any? {
        if (!isConnected) {
            throw NoNetworkException()
        }
        return owner.healthCardRepository.load()
    }
}
