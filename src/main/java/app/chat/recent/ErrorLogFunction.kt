/*
 * Forwards every error it receives to the view model's handleThrowable.
 */
package app.chat.recent

class ErrorLogFunction(
    @JvmField val viewModel: ShareViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
