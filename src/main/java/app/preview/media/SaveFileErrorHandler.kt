package app.preview.media

/** Reports the failure and clears the saved file */
class SaveFileErrorHandler(
        private val viewModel: PreviewMediaMessageViewModel
) : (Throwable) -> Unit {
    /**
     * Reports first, then sets null so savedFile observers see the failure.
     */
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
        viewModel.mutableSavedFile.postValue(null)
    }
}
