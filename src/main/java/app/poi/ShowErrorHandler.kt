/*
 * Passes every error to the view model's handleThrowable, with no filtering or logging of its own.
 */
package app.poi

import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel

internal class ShowErrorHandler(
    private val viewModel: PoiMapViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
