package app.chat

import androidx.lifecycle.k
import app.model.ChannelDetail

/** Publishes each debounced emission of the shown channels to the view model's channel details. */
internal class RefreshSuccessHandler(val viewModel: ChatMainViewModel) : (List<ChannelDetail>) -> Unit {
    override fun invoke(details: List<ChannelDetail>) {
        viewModel.channelDetails.k(details)
    }
}

/** Hands a failure of the channel observation to the view model's error handling. */
internal class RefreshErrorHandler(val viewModel: ChatMainViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
