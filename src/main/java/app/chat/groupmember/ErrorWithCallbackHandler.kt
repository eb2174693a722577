/*
 * Hands an error to handleThrowable with ErrorCodeCallback, so API errors post true to isAdmin.
 */
package app.chat.groupmember

class ErrorWithCallbackHandler(private val viewModel: ChannelMediaViewModel) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error, onApiError = ErrorCodeCallback(viewModel))
    }
}
