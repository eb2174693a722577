package app.chat.recent

import app.model.ChannelDetail

/** The one chat shared to, loaded: the screen opens it. */
class ChannelResultLambda(private val viewModel: ShareViewModel) : (List<ChannelDetail>) -> Unit {
    override fun invoke(channels: List<ChannelDetail>) {
        viewModel.shareDataLive.value = channels.first()
    }
}

/** The chat shared to could not be loaded: the error is shown. */
class ChannelErrorLambda(private val viewModel: ShareViewModel) : (Any?) -> Unit {
    override fun invoke(error: Any?) = viewModel.handleThrowable(error as Throwable)
}
