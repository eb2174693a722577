/*
 * Bundles the session, settings and chat services; isDataAvailable returns the settings store's
 * isMuted result.
 */
package app.chat2

import app.repository.ChatService
import app.repository.SessionApi
import app.repository.SettingsStore

class RepositoryHolder(
    val systemRepository: SessionApi,
    val dataRepository: SettingsStore,
    val chatRepository: ChatService
) {
    fun isDataAvailable() = dataRepository.isMuted()
}
