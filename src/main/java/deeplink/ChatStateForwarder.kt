/*
 * Posts each received channel detail to the chat view model's state stream.
 */
package deeplink

import app.model.ChannelDetail

class ChatStateForwarder(private val viewModel: ChatViewModel) : (ChannelDetail) -> Unit {
    override fun invoke(it: ChannelDetail) {
        viewModel.stateLiveData.postValue(it)
    }
}
