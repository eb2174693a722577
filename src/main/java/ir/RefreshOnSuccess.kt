package ir

import app.event.DataEvent

/**
 * Shows the view model's default loading indicator.
 */
class RefreshOnSuccess(
    val viewModel: AddFriendViewModel
) : Function1<DataEvent, Unit> {

    /**
     * The event's content is ignored; every event shows the indicator.
     */
    override fun invoke(dataEvents: DataEvent) {
        viewModel.showLoading()
    }
}
