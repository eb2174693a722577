/*
 * Success callback of createImageUri and createVideoUri; the file reaches observers through
 * savedFile.
 */
package app.preview.media

import java.io.File

/** Publishes the saved file */
class SaveFileSuccessHandler(
        private val viewModel: PreviewMediaMessageViewModel
) : (File) -> Unit {
    override fun invoke(file: File) {
        viewModel.mutableSavedFile.postValue(file)
    }
}
