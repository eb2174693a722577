/*
 * Calls showLoading on the view model for every event, whatever its contents.
 */
package app.page.binding

import app.event.DataEvent
import app.base.BaseViewModel

class ProfileRefreshHandler(val viewModel: ProfileAddressViewModel) : (DataEvent) -> Unit {
    override fun invoke(event: DataEvent) {
        viewModel.showLoading()
    }
}
