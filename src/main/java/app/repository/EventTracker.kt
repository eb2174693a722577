package app.repository

/** Background work started for chat and sticker events. */
interface EventTracker {
    fun trackStart()
    fun trackStop()
    fun flushEvents()
    fun trackScreen(stickerPackId: Int)
    fun trackError(channelId: Int)
    fun trackDuration(channelId: Int, lastDeliveredMessageId: Long)
    fun trackName(avatarPath: String)
    fun trackCount(channelId: Int, userId: Int, lastReadMessageId: Long)
    /** Starts the pending retry work again. */
    fun retry()
}
