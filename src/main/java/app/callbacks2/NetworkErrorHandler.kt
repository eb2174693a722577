/*
 * Handles a failed request: a NoNetworkException sets isContactSaved to true, and any other
 * throwable posts the unknown-error toast.
 */
package app.callbacks2

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoNetworkException

class NetworkErrorHandler(
    private val viewModel: ChatViewModel2,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable is NoNetworkException) {
            viewModel.isContactSaved.postValue(true)
        } else {
            viewModel.toastMessage.postValue(viewModel.getString(R.string.Toast_ErrorUnknown))
        }
        // Logging runs after either branch, and only IgnoreException instances skip it.
        if (throwable !is IgnoreException) {
            l1_2.e(Logger2.forest, throwable, throwable)
        }
    }
}
