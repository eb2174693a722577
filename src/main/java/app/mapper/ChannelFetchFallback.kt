package app.mapper

import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Single

/**
 * The stored channel when there is one; otherwise the channel is fetched from the server.
 */
class ChannelFetchFallback(private val repository: ChatRepositoryImpl, private val channelId: Int) : (Any) -> Single<*> {
    override fun invoke(stored: Any): Single<*> {
        val channel = (stored as List<*>).firstOrNull() ?: return repository.fetchChannel(channelId, repository.userRepository.getUserId())
        return Single.just(channel)
    }
}
