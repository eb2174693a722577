/*
 * Forwards each Throwable unchanged to handleThrowable on the shared view model.
 */
package app.prize

class ErrorToastHandler(private val viewModel: ReceiptListViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
