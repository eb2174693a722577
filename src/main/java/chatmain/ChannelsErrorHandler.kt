package chatmain

import app.chat.ChatMainViewModel

/** A failed channel update goes to the chat list view model's error handling. */
class ChannelsErrorHandler(private val viewModel: ChatMainViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
