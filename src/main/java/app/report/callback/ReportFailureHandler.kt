package app.report.callback

import androidx.camera.core.impl.l1_2
import util.ListUtils as ErrorParser
import id.co.velrotro.app.R
import id.co.velrotro.app.page.report.ReportViewModel
import id.co.velrotro.domain.model.exception.IgnoreException

/**
 * Logs any error that isn't an [IgnoreException], then raises the network-error event
 * or shows the generic error toast.
 */
class ReportFailureHandler(
    val page: ReportViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // IgnoreException only skips logging; the event or toast below still fires.
        if (p1 !is IgnoreException) {
            l1_2.e(g50.a_2.a, p1, p1)
        }
        val isNetwork = ErrorParser.isNetworkError(p1)
        // Exactly one fires: network errors raise the event, all others show the toast.
        if (isNetwork) page.networkErrorEvent.value = true
        else page.toastMessage.value = page.getString(R.string.Toast_Error)
    }
}
