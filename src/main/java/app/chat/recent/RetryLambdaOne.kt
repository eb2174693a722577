package app.chat.recent

import app.event.DataEvent

/**
 * Shows the view model's default loading state; the received event is not used.
 */
class RetryLambdaOne(
    private val viewModel: ShareViewModel
) : Function1<DataEvent, Unit> {
    override fun invoke(event: DataEvent) {
        // Runs for any DataEvent; the event's content never changes the outcome.
        viewModel.showLoading()
    }
}
