/*
 * Holds one settings store, exposed as the read-only dataRepository.
 */
package app.chat2

import app.repository.SettingsStore

class DataHolder(
    val dataRepository:SettingsStore
)
