package previewviewmodel

/**
 * Forwards errors to the ViewModel error handler.
 */
class PreviewShowErrorObserver(
    private val viewModel: PreviewViewModel,
) : (Throwable) -> Unit {
    /**
     * No filtering by error type; every throwable reaches handleError.
     */
    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e)
    }
}
