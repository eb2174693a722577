package app.prize

class LoadErrorHandler(
        /** The view model whose base error handler receives the error. */
        val viewModel: ReceiptListViewModel
) : (Throwable) -> Unit {
    /**
     * Sends the load error to the view model's base handleError.
     */
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
