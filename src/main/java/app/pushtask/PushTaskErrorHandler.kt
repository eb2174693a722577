/*
 * Handles a Throwable by logging it and then calling flushEvents on the retry repository, which it
 * reaches through the view model.
 */
package app.pushtask

import app.log.Logger

class PushTaskErrorHandler(
    val viewModel: PushTaskViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
        viewModel.pushTaskUseCase.retryRepository.flushEvents()
    }
}
