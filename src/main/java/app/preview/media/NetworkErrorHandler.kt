package app.preview.media

import id.co.velrotro.domain.model.exception.NoNetworkException

/** Flags a missing network, otherwise passes the error to the common handler */
internal class NetworkErrorHandler(
        private val viewModel: PreviewMediaMessageViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A missing network goes only to networkErrorEvent. Every other error reaches handleError.
        if (error is NoNetworkException) {
            viewModel.networkErrorEvent.value = true
        } else {
            viewModel.handleThrowable(error)
        }
    }
}
