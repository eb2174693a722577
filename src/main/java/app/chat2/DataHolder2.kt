/*
 * Carries one SettingsStore, exposed as dataRepository, and nothing else.
 */
package app.chat2

import app.repository.SettingsStore

class DataHolder2(
    val dataRepository: SettingsStore
)
