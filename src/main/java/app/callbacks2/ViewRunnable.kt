package app.callbacks2

import io.reactivex.functions.Action as Task

/**
 * An Action that posts isSubmitting false on kind 0 and hides loading on any other kind.
 */
class ViewRunnable(
    private val viewModel: ChatViewModel2,
    private val kind: Int,
) : Task {
    override fun run() {
        when (kind) {
            0 -> viewModel.isSubmitting.postValue(false)
            else -> viewModel.hideLoading()
        }
    }
}
