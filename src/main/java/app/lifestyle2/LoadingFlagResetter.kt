/*
 * Sets the view model's canLoadMore flag to false whenever a DataEvent arrives, whatever the event
 * holds.
 */
package app.lifestyle2

import app.event.DataEvent

class LoadingFlagResetter(private val viewModel: PostFeedViewModel): Function1<DataEvent, Unit> {
    override fun invoke(event: DataEvent) {
        viewModel.canLoadMore = false
    }
}
