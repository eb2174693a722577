/*
 * Logs errors other than IgnoreException, yet toasts the generic message for every error; setting
 * value requires the main thread.
 */
package app.lifestyle.post

import app.log.Logger2
import androidx.camera.core.impl.l1_2
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IgnoreException

class ShowErrorHandler(
    private val viewModel: AddLifeStylePostViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger2, error, error)
        }
        viewModel.toastMessage.value = viewModel.getString(R.string.AlertsContent_SthWrong)
    }
}
