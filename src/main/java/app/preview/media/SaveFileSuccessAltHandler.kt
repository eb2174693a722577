/*
 * Hands a file to the view model's saved-file LiveData, posting so any thread may call it.
 */
package app.preview.media

import java.io.File

/** Publishes the saved file */
private class SaveFileSuccessAltHandler(
        private val viewModel: PreviewMediaMessageViewModel
) : (File) -> Unit {
    override fun invoke(file: File) {
        viewModel.mutableSavedFile.postValue(file)
    }
}
