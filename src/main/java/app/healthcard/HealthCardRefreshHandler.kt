/*
 * Calls showLoading on the view model for each DataEvent and ignores its contents.
 */
package app.healthcard

import app.event.DataEvent

class HealthCardRefreshHandler(val viewModel: HealthCardViewModel) : Function1<DataEvent, Unit> {
    override fun invoke(event: DataEvent) {
        viewModel.showLoading()
    }
}
