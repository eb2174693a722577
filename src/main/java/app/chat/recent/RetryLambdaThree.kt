package app.chat.recent

import app.event.DataEvent

/**
 * Shows the view model's default loading state; the received event is not used.
 */
class RetryLambdaThree(
    private val viewModel: ShareViewModel
) : Function1<DataEvent, Unit> {
    override fun invoke(event: DataEvent) {
        // The event is ignored; any DataEvent shows the same loading state.
        viewModel.showLoading()
    }
}
