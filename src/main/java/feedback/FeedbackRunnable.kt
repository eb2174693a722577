package feedback

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import io.reactivex.functions.Action as Task

/**
 * SendFeedbackAction passes 1, so a successful submission sets submitSuccess.
 */
class FeedbackRunnable(
    private val viewModel: FeedbackViewModel,
    private val successSubmit: Int,
) : Task {
    override fun run() {
        // 0 hides the loading state, any other value marks the submission as done
        when (successSubmit) {
            0 -> viewModel.hideLoading()
            else -> viewModel.mutableSubmitSuccess.k(true)
        }
    }
}
