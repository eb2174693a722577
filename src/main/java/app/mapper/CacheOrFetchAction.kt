/*
 * Chooses a read-record stream for offset and limit, ignoring the Boolean argument: existing
 * records are observed together with timestamp.
 */
package app.mapper

import app.entity.EntityReadRecordV2

class CacheOrFetchAction(
  private val dataSource: ReadRecordRepository,
  private val offset: Int,
  private val limit: Int,
  private val timestamp: Long
) : (Boolean) -> Any? {

  override fun invoke(it: Boolean): Any? {
    return if (dataSource.readRecordDaoV2.existsReadRecord(offset, limit)) {
      dataSource.readRecordDaoV2.observeReadRecords(offset, limit, timestamp)
    } else {
      // With no existing record, observes by a new entity built from offset, limit, 0, timestamp
      // and null.
      dataSource.readRecordDaoV2.observeByChannel(
        EntityReadRecordV2(
          offset,
          limit,
          0,
          timestamp,
          null
        )
      )
    }
  }

}
