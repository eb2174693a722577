package chatmain

import app.chat.ChatMainViewModel

/** A failed channel update goes to the chat list view model's error handling. */
class ChannelsErrorHandler(private val viewModel: ChatMainViewModel) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        viewModel.handleThrowable(error as Throwable)
    }
}
