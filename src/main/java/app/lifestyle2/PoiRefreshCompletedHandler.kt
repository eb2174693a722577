/*
 * On any DataEvent this calls showLoading on the view model; the event itself is not read.
 */
package app.lifestyle2

import app.event.DataEvent

class PoiRefreshCompletedHandler(private val viewModel: PostFeedViewModel): Function1<DataEvent, Unit> {
    override fun invoke(event: DataEvent) {
        viewModel.showLoading()
    }
}
