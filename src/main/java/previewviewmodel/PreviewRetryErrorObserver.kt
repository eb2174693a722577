package previewviewmodel

/**
 * Forwards errors to the ViewModel error handler.
 */
class PreviewRetryErrorObserver(
    private val viewModel: PreviewViewModel,
) : (Throwable) -> Unit {
    /**
     * Same handling as PreviewShowErrorObserver: every throwable goes to handleError.
     */
    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e)
    }
}
