/*
 * Sets the error directly as the view model's error value, rather than posting it.
 */
package app.chat.groupmember

class ErrorLogHandler(private val viewModel: ChannelMediaViewModel) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        viewModel.error.value = error
    }
}
