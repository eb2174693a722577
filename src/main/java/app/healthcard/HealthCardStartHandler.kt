/*
 * Calls showLoading on the view model for every DataEvent received.
 */
package app.healthcard

import app.event.DataEvent

class HealthCardStartHandler(val viewModel: HealthCardViewModel) : Function1<DataEvent, Unit> {
    override fun invoke(p1: DataEvent) {
        viewModel.showLoading()
    }
}
