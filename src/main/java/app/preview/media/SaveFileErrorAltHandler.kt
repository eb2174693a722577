package app.preview.media

/** Reports the failure and clears the saved file */
private class SaveFileErrorAltHandler(
        private val viewModel: PreviewMediaMessageViewModel
) : (Throwable) -> Unit {
    /**
     * Same as SaveFileErrorHandler: report first, then set savedFile to null.
     */
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
        viewModel.mutableSavedFile.postValue(null)
    }
}
