package app.callbacks2

import androidx.lifecycle.i
import androidx.camera.core.impl.l1_2
import timber.log.Timber
import id.co.velrotro.domain.model.exception.ContactIsBlockedException
import id.co.velrotro.domain.model.exception.IgnoreException

class ContactBlockedErrorHandler(private val viewModel: ChatViewModel2) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) l1_2.e(Timber, error, error)
        when (error) {
            is ContactIsBlockedException -> viewModel.isBlocked.i(true)
            else -> viewModel.errorEvent.i(error)
        }
    }
}
