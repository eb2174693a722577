package app.callbacks2

import androidx.lifecycle.i
import id.co.velrotro.domain.model.exception.ContactIsBlockedException
import id.co.velrotro.domain.model.exception.NoNetworkException

class NoNetworkErrorHandler(private val viewModel: ChatViewModel2) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when {
            error is NoNetworkException -> viewModel.isContactSaved.i(true)
            error is ContactIsBlockedException -> viewModel.isBlocked.i(true)
            else -> viewModel.handleError(error)
        }
    }
}
