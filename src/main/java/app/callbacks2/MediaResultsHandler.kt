package app.callbacks2

import androidx.lifecycle.i
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.ManyMediaFailedException
import app.model.ValidResult
import media.MediaSource

class MediaResultsHandler(
    private val viewModel: ChatViewModel2,
    private val selectedMedia: List<MediaSource>
) : (List<Result<*>>) -> Unit {
    override fun invoke(results: List<Result<*>>) {
        viewModel.chatMessages.i(results.mapNotNull { result -> result.getOrNull() as ValidResult? })
        val errors = results.mapNotNull { it.exceptionOrNull() }
        if (errors.isNotEmpty()) {
            val failCount = errors.size
            val toastEvent = viewModel.errorEvent
            when {
                failCount == 1 && selectedMedia.size == 1 -> toastEvent.i(errors.first())
                errors.size == selectedMedia.size -> toastEvent.i(ManyMediaFailedException())
                else -> viewModel.toastMessage.i(viewModel.getString(R.string.AlertContents_UnsupportedMedia))
            }
        }
    }
}
