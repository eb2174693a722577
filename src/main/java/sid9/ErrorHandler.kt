/*
 * Passes every error it receives to the view model's handleThrowable.
 */
package sid9

class ErrorHandler(private val viewModel: Sid9ViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
