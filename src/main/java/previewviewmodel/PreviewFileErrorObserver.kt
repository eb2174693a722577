package previewviewmodel

/**
 * Logs file load errors and clears the file LiveData.
 */
class PreviewFileErrorObserver(
    private val viewModel: PreviewViewModel,
) : (Throwable) -> Unit {
    /**
     * After a failure, observers receive null instead of the earlier file.
     */
    override fun invoke(e: Throwable) {
        g50.a_2.a.e(e)
        viewModel.mutableFile.value = null
    }
}
