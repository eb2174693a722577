/*
 * Success callback that sets the owner's canLoadMore to false for any event.
 */
package app.lifestyle2

import app.event.DataEvent

class SuccessFlagClearer(private val owner: PostFeedViewModel)
    : Function1<DataEvent, Unit> {
    override fun invoke(data: DataEvent) {
        owner.canLoadMore = false
    }
}
