/*
 * Takes a list of upload Results, passes on the first one's value and reports failures by
 * comparing the error count with mediaList's size; the unchecked cast assumes a List of Result of
 * ValidResult.
 */
package feedback

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import app.model.ValidResult

import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.ManyMediaFailedException

import media.MediaSource

class MediaUploadResultHandler(
    private val mediaList: List<MediaSource>,
    private val viewModel: FeedbackViewModel
) : Function1<Any, Unit> {
    override fun invoke(uploadMedia: Any) {
        // map keeps the nulls, so if the first result failed nothing is passed on, even when a
        // later one succeeded.
        val result = (uploadMedia as List<Result<ValidResult>>)
            .map {
                // Failed results become null
                it.getOrNull()
            }
            .firstOrNull()
        // send result to view model
        result?.let { viewModel.mutableMediaResult.i(it) }

        // handle error
        with(viewModel) {
            val errors = uploadMedia
                .map(Result<ValidResult>::exceptionOrNull)
                .filterNotNull()

            if(errors.isNotEmpty()) {
                // Example with a mediaList of 3: one error shows the UnsupportedMedia toast and
                // three errors raise ManyMediaFailedException; with one item and one error, that
                // exact exception is used.
                when {
                    // If upload only one media
                    errors.size == 1 && mediaList.size == 1 -> {
                        errorEvent.i(errors.first())
                        return
                    }

                    // If all of media is failed
                    errors.size == mediaList.size -> {
                        errorEvent.i(ManyMediaFailedException())
                        return
                    }

                    // If one or some of media is failed
                    else -> {
                        val message = viewModel.getString(R.string.AlertContents_UnsupportedMedia)
                        toastMessage.i(message)
                    }
                }
            }
        }
    }
}
