/*
 * Builds one offline sync record per channel in the first map. The third field comes from the
 * second map, or from the repository's retention when a channel is missing there.
 */
package app.chat2

import java.util.concurrent.TimeUnit

class ChannelSyncMerger(private val offlineSyncManager: OfflineSyncManager) :
   Function2<Map<Int, Long>, Map<Int, Long>, List<OfflineSyncManager.OfflineMessageData>> {
   override fun invoke(channelId2LastMsgId: Map<Int, Long>, channelId2SyncMsgId: Map<Int, Long>): List<OfflineSyncManager.OfflineMessageData> {
      // Retention is read once per call and converted from milliseconds to nanoseconds, so 1000 ms
      // gives 1,000,000,000; a null retention leaves missing channels with null.
      val defaultTimeInNano = offlineSyncManager.dataRepository.getRetention()?.let { TimeUnit.MILLISECONDS.toNanos(it) }
      return channelId2LastMsgId.map { entry ->
         OfflineSyncManager.OfflineMessageData(entry.key, entry.value, channelId2SyncMsgId[entry.key] ?: defaultTimeInNano)
      }
   }
}
