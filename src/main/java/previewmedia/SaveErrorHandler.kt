package previewmedia

import app.preview.media.PreviewMediaMessageViewModel

/** A failed save: the error is reported and the screen shows the failure toast. */
class SaveErrorHandler(private val viewModel: PreviewMediaMessageViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
        viewModel.mutableVideoSaved.postValue(false)
    }
}
