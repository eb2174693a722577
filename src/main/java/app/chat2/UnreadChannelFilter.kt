package app.chat2

import app.model.ChannelDetail

internal class UnreadChannelFilter(
    private val chatSource: ChatDataSources,
) : Function1<List<ChannelDetail>, List<ChannelDetail>> {
    override fun invoke(it: List<ChannelDetail>): List<ChannelDetail> {
        // The flag checks run first, so the blocking count lookup only runs for channels that pass
        // them.
        return it
            .filter { channel -> channel.isActive() && !channel.isFlagged() }
            .filter { channel ->
                chatSource.chatRepository.getMessageCount(channel.channelId).blockingGet() > 0
            }
    }
}
