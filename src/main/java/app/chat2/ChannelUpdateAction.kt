package app.chat2

import io.reactivex.CompletableSource

/** Sends the channel's new name and avatar to the server. */
class ChannelUpdateAction(
    private val owner: MessageUseCase,
    private val channelId: Int,
    private val avatar: String?
) : io.reactivex.functions.Function<String, CompletableSource> {
    override fun apply(name: String): CompletableSource =
        owner.chatRepository.updateChannelInfo(channelId, name, avatar)
}
