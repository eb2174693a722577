/*
 * Reports the check of one medium: only the first Result counts; a success selects the medium with
 * its result, a failure is logged unless IgnoreException and posted to errorEvent.
 */
package app.lifestyle.post

import app.log.Logger2
import androidx.camera.core.impl.l1_2
import media.MediaSource
import app.model.ValidResult
import id.co.velrotro.domain.model.exception.IgnoreException

class UploadResultHandler(
    private val viewModel: AddLifeStylePostViewModel,
    private val media: MediaSource
) : (List<Result<ValidResult>>) -> Unit {

    override fun invoke(results: List<Result<ValidResult>>) {
        // Expects a non-empty list, since first() throws when it is empty; mediaSelectionLive is
        // set with value, so this runs on the main thread.
        val mediaResult = results.first().getOrNull()
        if (mediaResult != null) {
            viewModel.mediaSelectionLive.value = media to mediaResult
        }

        val errorResult = results.firstOrNull()
        errorResult?.exceptionOrNull()?.let {
            if (it !is IgnoreException) {
                l1_2.e(Logger2, it, it)
            }
            // Posted even for an IgnoreException; only the logging skips it.
            viewModel.errorEvent.postValue(it)
        }
    }
}
