/*
 * Forwards a stream error to the view model's generic throwable handling.
 */
package app.chat.groupmember

class ErrorDialogHandler(private val viewModel: ChannelMediaViewModel) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
