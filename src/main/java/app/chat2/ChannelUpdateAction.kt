package app.chat2

/** Sends the channel's new name and avatar to the server. */
class ChannelUpdateAction(
    private val owner: MessageUseCase,
    private val channelId: Int,
    private val avatar: String?
) : io.reactivex.functions.Function<String, dv.f> {
    override fun apply(name: String): dv.f =
        owner.chatRepository.updateChannelInfo(channelId, name, avatar)
}
