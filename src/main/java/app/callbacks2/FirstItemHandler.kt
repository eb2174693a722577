package app.callbacks2

import app.model.ChannelDetail

/**
 * Sets the current chat room to the first channel of a list. An empty list returns early and
 * leaves the current room unchanged.
 */
class FirstItemHandler(
    private val viewModel: ChatViewModel2,
) : (List<ChannelDetail>) -> Unit {
    override fun invoke(list: List<ChannelDetail>) {
        val firstChannel = list.firstOrNull() ?: return
        viewModel.currentChatRoom.setValue(firstChannel)
    }
}
