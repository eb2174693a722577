package app.chat.channel

import app.model.CreateChannelRequest2

/** Publishes the chat to open to the new-chat screen. */
class ChatRoomPublisher(private val viewModel: ChannelViewModel) : (CreateChannelRequest2) -> Unit {
    override fun invoke(request: CreateChannelRequest2) {
        viewModel.channelRequest.value = request
    }
}
