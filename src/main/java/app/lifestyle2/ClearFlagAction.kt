package app.lifestyle2

import events.DataEvent

class ClearFlagAction(
    val vm: PostFeedViewModel
) : Function1<DataEvent<Unit>, Unit> {

    /**
     * Any data event, whatever it carries, sets canLoadMore to false.
     */
    override fun invoke(p1: DataEvent<Unit>) {
        vm.canLoadMore = false
    }
}
