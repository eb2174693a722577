/*
 * An RxJava Action that hides the view model's loading state when run, and both invocationCount
 * branches do the same.
 */
package app.healthcard

import io.reactivex.functions.Action as Task

class HealthCardRefreshRunnable(
    val viewModel: HealthCardViewModel,
    val invocationCount: Int
) : Task {
    override fun run() {
        when (invocationCount) {
            0 -> {
                viewModel.hideLoading()
            }

            else -> {
                viewModel.hideLoading()
            }
        }
    }
}
