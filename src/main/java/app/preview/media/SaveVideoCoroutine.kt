package app.preview.media

import androidx.lifecycle.i
import java.io.File

/** Marks the video as saved when the saved file is emitted */
private class SaveVideoCoroutine(
        private val viewModel: PreviewMediaMessageViewModel
) : suspend (File) -> Unit {
    /**
     * The file is ignored. Only the fact of saving is published.
     */
    override suspend fun invoke(file: File) {
        viewModel.mutableVideoSaved.i(true)
    }
}
