/*
 * When invoked, disconnects the mqttClient of the owning ChatSessionFactory.
 */
package app.mapper

import kotlinx.coroutines.CoroutineScope

class LogoutCoroutine(private val owner: ChatSessionFactory) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.mqttClient.disconnect()
    }
}
