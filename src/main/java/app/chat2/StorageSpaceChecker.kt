/*
 * hasEnoughStorage is true when getTheme()'s value is at least accountCache's value, with both
 * read fresh on each access.
 */
package app.chat2

import app.repository.SettingsStore
import app.repository.SessionApi

class StorageSpaceChecker(val dataRepository: SettingsStore,
			  private val systemRepository: SessionApi) {
	val hasEnoughStorage: Boolean
		get() {
			val accountCache = systemRepository.accountCache
			return dataRepository.getTheme().value >= accountCache.value
		}
}
