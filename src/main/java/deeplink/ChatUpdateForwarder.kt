/*
 * A callback that pushes each channel update into the view model's state stream.
 */
package deeplink

import app.model.ChannelDetail

class ChatUpdateForwarder(private val viewModel: ChatViewModel) : (ChannelDetail) -> Unit {
    override fun invoke(channel: ChannelDetail) {
        viewModel.stateLiveData.postValue(channel)
    }
}
