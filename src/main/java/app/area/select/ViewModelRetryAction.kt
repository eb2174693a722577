/*
 * Calls showLoading on the view model for any DataEvent without reading the event.
 */
package app.area.select

import app.base.BaseViewModel
import app.event.DataEvent

class ViewModelRetryAction(
    private val viewModel: AreaSelectViewModel
) : (DataEvent) -> Unit {
    override fun invoke(e: DataEvent) {
        viewModel.showLoading()
    }
}
