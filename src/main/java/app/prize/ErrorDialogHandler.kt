/*
 * Passes every error it receives to the view model's handleThrowable.
 */
package app.prize

class ErrorDialogHandler(private val viewModel: ReceiptListViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
