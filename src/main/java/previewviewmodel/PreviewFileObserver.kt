package previewviewmodel

import java.io.File

/**
 * Updates the preview file LiveData with the loaded file.
 */
class PreviewFileObserver(
    private val viewModel: PreviewViewModel,
) : (File) -> Unit {
    /**
     * Each loaded file replaces the previous value; setValue needs the main thread.
     */
    override fun invoke(file: File) {
        viewModel.mutableFile.value = file
    }
}
