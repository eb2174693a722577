package app.pushtask

import app.log.a_2

class PushTaskErrorHandler(
    val viewModel: PushTaskViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Logging runs before the retry, so the error is recorded before retry work starts.
        a_2.a.b(throwable)
        // Every error triggers a retry; nothing here filters by type or counts attempts.
        viewModel.pushTaskUseCase.retryRepository.retry()
    }
}
