package app.mapper

import app.entity.EntityChannel
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Completable

/**
 * Clears one loaded channel's stored messages, all those created before now.
 */
class ChannelCompletableMapper(private val repository: ChatRepositoryImpl) : (Any) -> Completable {
    override fun invoke(channel: Any): Completable =
        Completable.fromAction { repository.deleteMessagesBefore((channel as EntityChannel).channelId, System.currentTimeMillis()) }
}
