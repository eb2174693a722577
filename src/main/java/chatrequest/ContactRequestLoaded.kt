package chatrequest

import app.chat.ChatMainViewModel
import app.model.ChannelDetail
import io.reactivex.functions.Consumer

/** Shows the message requests (rooms of contacts not approved yet) that the stream delivers. */
class ContactRequestLoaded(private val viewModel: ChatMainViewModel) : Consumer<List<ChannelDetail>> {
    override fun accept(requests: List<ChannelDetail>) {
        viewModel.channelDetails.value = requests
    }
}
