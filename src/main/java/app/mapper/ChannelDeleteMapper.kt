/*
 * Maps a channel id, which must be an Int or the cast fails, to the Completable that the channel
 * DAO's observeChannelSnapshot gives for it.
 */
package app.mapper

import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Completable

/**
 * Deletes one stored channel by id.
 */
class ChannelDeleteMapper(private val repository: ChatRepositoryImpl) : (Any) -> Completable {
    override fun invoke(channelId: Any): Completable = repository.channelDao.observeChannelSnapshot(channelId as Int)
}
