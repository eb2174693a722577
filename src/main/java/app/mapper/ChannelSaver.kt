/*
 * Saves a fetched channel to the local channel table. For distinct channels it also fetches the
 * members and passes them through MemberFilterMapper, completing when that work ends.
 */
package app.mapper

import app.model.ChannelType
import id.co.velrotro.app.data.remote.response.ApiChannel
import id.co.velrotro.app.data.remote.response.toEntityChannel
import io.reactivex.Completable

class ChannelSaver(
    private val repository: ChatChannelRepository,
    private val channelId: Int,
    private val groupId: Int
) : (ApiChannel) -> Completable {

    override fun invoke(channel: ApiChannel): Completable {
        // syncMessageId is set to null before saving, so the stored row never keeps the response's
        // value.
        val channelItem = channel.toChannel().copy(syncMessageId = null)
        // The insert runs synchronously inside invoke, before the returned Completable is
        // subscribed.
        repository.channelDao.insertChannel(channelItem.toEntityChannel(channelId))

        // Only the distinct channel type triggers the member fetch; all other types complete
        // immediately.
        return if (channelItem.channelType == ChannelType.DistinctChannelType) {
            repository.chatApi.fetchMembers(groupId, channelId)
                .map(MemberFilterMapper(repository, channelId))
                .ignoreElement()
        } else {
            Completable.complete()
        }
    }
}
