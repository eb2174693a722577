package app.prize

class ErrorHandler(
        /** The view model whose base error handler receives the failure. */
        val viewModel: ReceiptListViewModel
) : (Throwable) -> Unit {
    /**
     * Sends the failure to the view model's base handleError.
     */
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
