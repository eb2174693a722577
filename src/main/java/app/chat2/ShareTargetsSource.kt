package app.chat2

/**
 * The channels a share goes to: the chosen chats ([userIds], the one-to-one chats) and groups
 * ([channelIds]), each once, as far as they are stored on this device.
 */
class ShareTargetsSource(
    private val useCase: ShareUseCase,
    private val userIds: List<Int>,
    private val channelIds: List<Int>,
) : () -> dv.w_2<List<Int>> {
    override fun invoke(): dv.w_2<List<Int>> =
        useCase.chatRepository.getChannels((userIds + channelIds).distinct()).map { channels -> channels.map { it.channelId } }
}
