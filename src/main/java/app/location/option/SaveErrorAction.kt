/*
 * Logs a save-error tracking event, then passes the error to the view model's throwable handling.
 */
package app.location.option


class SaveErrorAction(private val viewModel: OptionsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.repository.eventTrackingManager.trackEvent("Lifestyle_CreateLocation_SaveError")
        viewModel.handleThrowable(error)
    }
}
