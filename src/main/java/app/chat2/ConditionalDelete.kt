/*
 * When canSync is true, it returns dv.b_2.complete() and deletes nothing. Otherwise it returns the
 * result of deleting sync data for the record's channel id.
 */
package app.chat2

class ConditionalDelete(
        private val owner: OfflineSyncManager,
        private val item: OfflineSyncManager.OfflineMessageData
) : Function1<Boolean, Any?> {
    override fun invoke(canSync: Boolean): Any? {
        val response : Any =
                if(canSync) {
                    dv.b_2.complete()
                }
                else {
                    owner.syncRepository.delete(item.channelId)
                }
        return response
    }
}
