/*
 * Indexes channels by channelId to their syncMessageId, which may be null; a repeated channelId
 * keeps the last entry.
 */
package app.mapper

import app.entity.EntityChannel

object EntryListToMapMapper : (List<EntityChannel>) -> Map<Int, Long?> {
  override fun invoke(list: List<EntityChannel>): Map<Int, Long?> {
    return list.associateBy(
      { it.channelId },
      { it.syncMessageId })
  }
}
