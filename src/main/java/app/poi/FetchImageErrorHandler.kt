/*
 * Handles a failed image fetch by handing the generic something-went-wrong string to the view
 * model's toastMessage, then passing the error on to l1_2.e.
 */
package app.poi

import androidx.lifecycle.i
import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel
import id.co.velrotro.domain.model.exception.IgnoreException

internal class FetchImageErrorHandler(
    private val viewModel: PoiMapViewModel
) {

    operator fun invoke(error: Throwable) {
        viewModel.toastMessage.i(viewModel.getString(R.string.AlertsContent_SthWrong))
        // An IgnoreException still produces the message but is not passed to l1_2.e.
        if (error !is IgnoreException) {
            l1_2.e(Logger2.forest, error, error)
        }
    }
}
