package app.chat2

/**
 * A record with no syncMessageId always passes. Otherwise lastMessageId must be greater, so 10
 * against 10 fails.
 */
object IsNewerThanLastRead : Function1<OfflineSyncManager.OfflineMessageData, Boolean> {
    override fun invoke(p1: OfflineSyncManager.OfflineMessageData): kotlin.Boolean {
        if(p1.syncMessageId==null) return true
        return p1.lastMessageId > p1.syncMessageId!!
    }

}
