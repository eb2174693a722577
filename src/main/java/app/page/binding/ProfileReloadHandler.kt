/*
 * Turns each event into a showLoading call; the event itself is not read.
 */
package app.page.binding

import app.event.DataEvent
import app.base.BaseViewModel

class ProfileReloadHandler(val viewModel: ProfileAddressViewModel) : (DataEvent) -> Unit {
    override fun invoke(event: DataEvent) {
        viewModel.showLoading()
    }
}
