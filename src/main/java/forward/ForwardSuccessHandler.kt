package forward

import app.chat.room.ListViewModel

/**
 * The messages went out. When one of the chats they went to is the one forwarded from
 * ([channelId]), that chat is opened again; otherwise the screen reports success.
 */
class ForwardSuccessHandler(private val viewModel: ListViewModel, private val channelId: Int) : (List<Int>) -> Unit {
    override fun invoke(sentChannelIds: List<Int>) {
        viewModel.selectedChannelIds.clear()
        viewModel.selectedChannelIds.addAll(sentChannelIds)
        if (channelId in sentChannelIds) {
            viewModel.openChannel(channelId, -1)
        } else {
            viewModel.forwardSuccess.value = true
        }
    }
}
