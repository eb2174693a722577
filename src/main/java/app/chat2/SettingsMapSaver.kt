/*
 * Saves the whole map of ids to pairs of nullable longs through settingsRepository.saveAll.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

class SettingsMapSaver
constructor(private val owner: ChatMessageHost) : Lambda<Unit>(1), Function1<Map<Int, Pair<Long?, Long?>>, Unit> {
  override fun invoke(it: Map<Int, Pair<Long?, Long?>>) {
    owner.settingsRepository.saveAll(it)
  }
}
