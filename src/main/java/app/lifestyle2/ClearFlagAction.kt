/*
 * Callback that stops further paging by setting the view model's canLoadMore to false whenever any
 * DataEvent arrives.
 */
package app.lifestyle2

import app.event.DataEvent

class ClearFlagAction(
    val vm: PostFeedViewModel
) : Function1<DataEvent, Unit> {

    override fun invoke(p1: DataEvent) {
        vm.canLoadMore = false
    }
}
