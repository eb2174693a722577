/*
 * Fetches new messages for a channel with a nonzero sync message id, runs ChannelSendAction on
 * success and maps the result through ChannelErrorHandler. A null or zero sync id skips the fetch
 * and emits only the channel id, so the Single's value type depends on the branch.
 */
package app.mapper

import app.model.Channel
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.rxjava3.core.Single

class ChannelFetchMapper(val repository: ChatRepositoryImpl) : (Channel) -> Single<*> {
    override fun invoke(p1: Channel): Single<*> {
        val channelId = p1.channelId
        return if (p1.syncMessageId != null && p1.syncMessageId!! != 0L) {
            // Passes the sync id plus one as the third argument, e.g. 40 becomes 41.
            repository.getMessages(channelId, 1, p1.syncMessageId!! + 1)
                .doOnSuccess(ChannelSendAction(repository, p1))
                .map(ChannelErrorHandler(p1))
        } else Single.just(channelId)
    }
}
