package app.callbacks2

import androidx.lifecycle.i
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoNetworkException
import androidx.camera.core.impl.l1_2
import timber.log.Timber

class ErrorToastHandler(private val fragment: ChatViewModel2) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when {
            error is NoNetworkException -> fragment.errorEvent.i(error)
            else -> fragment.toastMessage.i(fragment.getString(R.string.Toast_ErrorUnknown))
        }
        when (error) {
            is IgnoreException -> {}
            else -> l1_2.e(Timber, error, error)
        }
    }
}
