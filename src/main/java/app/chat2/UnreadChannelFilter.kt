/*
 * Keeps channels that are direct-active and not direct-flagged, then drops any whose stored
 * message count is zero. Reading each count blocks the calling thread once per remaining channel.
 */
package app.chat2

import app.model.ChannelDetail

internal class UnreadChannelFilter(
    private val chatSource: ChatDataSources,
) : Function1<List<ChannelDetail>, List<ChannelDetail>> {
    override fun invoke(it: List<ChannelDetail>): List<ChannelDetail> {
        // The cheap flag checks run first, so blocking count lookups happen only for channels that
        // pass them.
        return it
            .filter { channel -> channel.isDirectActive() && !channel.isDirectFlagged() }
            .filter { channel ->
                chatSource.chatRepository.getMessageCount(channel.channelId).blockingGet() > 0
            }
    }
}

/** The number of messages stored for [channelId], read once from the live count. */
private fun app.repository.ChatService.getMessageCount(channelId: Int): io.reactivex.Single<Int> =
    observeMessageCount(channelId).firstOrError().map { it as Int }
