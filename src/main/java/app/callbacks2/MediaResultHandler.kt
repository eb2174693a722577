/*
 * Merges the outcome of processing picked media into the view model. Successes are put before the
 * existing mediaResults, and failures are reported in a way chosen by how many of the items
 * failed.
 */
package app.callbacks2

import app.model.ValidResult
import id.co.velrotro.domain.model.exception.ManyMediaFailedException
import media.MediaSource
import id.co.velrotro.app.R

class MediaResultHandler(
    private val viewModel: ChatViewModel,
    private val mediaItems: List<MediaSource>,
) : (List<Result<ValidResult?>>) -> Unit {
    override fun invoke(results: List<Result<ValidResult?>>) {
        // A success holding null is dropped along with every failure.
        val successValues = results.mapNotNull { it.getOrNull() }
        if (successValues.isNotEmpty()) {
            // Asserted non-null, so mediaResults must hold a list, even an empty one, before
            // results arrive.
            val currentItem = viewModel.mediaResults.value!!
            viewModel.mediaResults.postValue(
                successValues + currentItem
            )
        }

        val throwables = results
            .mapNotNull { it.exceptionOrNull() }

        if (throwables.isNotEmpty()) {
            // For example, a single item that fails posts its own error, 3 of 3 failing posts
            // ManyMediaFailedException, and 1 of 3 failing shows the unsupported-media toast.
            if (throwables.size == 1 && mediaItems.size == 1) {
                val throwable = throwables.first()
                viewModel.errorEvent.postValue(throwable)
            } else if (throwables.size == mediaItems.size) {
                viewModel.errorEvent.postValue(ManyMediaFailedException())
            } else {
                viewModel.toastMessage
                    .postValue(viewModel.getString(R.string.AlertContents_UnsupportedMedia))
            }
        }
    }
}
