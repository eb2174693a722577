package app.chat.recent

import app.functions.Task

/**
 * Task that hides the view model's loading state; every [kind] does the same.
 */
class RetryRunnable(
    private val viewModel: ShareViewModel,
    private val kind: Int
) : Task {
    override fun run() {
        // Both branches call hideLoading, so any kind value behaves the same.
        when (kind) {
            0 -> viewModel.hideLoading()
            else -> viewModel.hideLoading()
        }
    }
}
