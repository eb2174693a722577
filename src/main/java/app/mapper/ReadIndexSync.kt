package app.mapper

import io.reactivex.Completable

/** Records that [userId] has received the channel's messages up to [messageId]. */
class ReadIndexSync(
    private val repository: ReadRecordRepository,
    private val channelId: Int,
    private val userId: Int,
    private val messageId: Long
) : (Boolean) -> Completable {
    override fun invoke(alreadyDelivered: Boolean): Completable =
        repository.readRecordDaoV2.observeReadRecords(channelId, userId, messageId)
}
