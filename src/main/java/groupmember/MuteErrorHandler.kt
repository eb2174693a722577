package groupmember

import app.chat.groupmember.ChannelMediaViewModel

/** A failed mute request goes to the view model's error handling. */
class MuteErrorHandler(private val viewModel: ChannelMediaViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
