package app.lifestyle.post

import androidx.camera.core.impl.l1_2
import app.log.Logger
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IgnoreException

class ShowErrorHandler(
    private val viewModel: AddLifeStylePostViewModel
) : (Throwable) -> Unit {
    /**
     * Logs everything except IgnoreException, then always shows the generic error. setValue must
     * run on the main thread.
     */
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger.Companion, error, error)
        }
        viewModel.toastMessage.value = viewModel.getString(R.string.AlertsContent_SthWrong)
    }
}
