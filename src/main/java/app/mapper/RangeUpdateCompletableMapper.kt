package app.mapper

import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Completable

/**
 * Marks the channel's messages up to the timestamp as read.
 */
class RangeUpdateCompletableMapper(
    private val repository: ChatRepositoryImpl,
    private val channelId: Int,
    private val timestamp: Long,
) : (Any) -> Completable {
    override fun invoke(passed: Any): Completable = Completable.fromAction { repository.chatDao.markMessageRead(channelId, timestamp) }
}
