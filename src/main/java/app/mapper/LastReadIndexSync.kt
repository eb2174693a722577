package app.mapper

import io.reactivex.Completable

/** Records that [userId] has read the channel's messages up to [messageId]. */
class LastReadIndexSync(
    private val repository: ReadRecordRepository,
    private val channelId: Int,
    private val userId: Int,
    private val messageId: Long
) : (Boolean) -> Completable {
    override fun invoke(alreadyRead: Boolean): Completable =
        repository.readRecordDaoV2.observeLastRead(channelId, userId, messageId)
}
