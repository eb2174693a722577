package chatmain

import app.chat.ChatMainViewModel
import app.model.ChannelDetail
import androidx.lifecycle.k

// The chat list's stream handlers: the rooms it lists and the message requests it counts.

/** The rooms the chat list shows, handed to its view model (with the contacts, they decide what the list shows). */
class ChannelsConsumer(private val viewModel: ChatMainViewModel) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rooms: Any) {
        viewModel.channelDetails.k(rooms as List<ChannelDetail>)
    }
}

/** The rooms changed while the chat list was on screen: the list follows them. */
class ChannelsUpdateHandler(private val viewModel: ChatMainViewModel) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rooms: Any?) {
        viewModel.channelDetails.k(rooms as List<ChannelDetail>)
    }
}

/** The pending message requests: their number goes on the list's requests label. */
class AccountResultHandler(private val viewModel: ChatMainViewModel) : (List<ChannelDetail>) -> Unit {
    override fun invoke(requests: List<ChannelDetail>) {
        viewModel.badgeCount.k(requests.size)
    }
}
