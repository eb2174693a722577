package app.chat.recent

/**
 * Error callback: forwards the failure to the view model's error handler.
 */
class ShowErrorLambdaTwo(
    private val viewModel: ShareViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Only reports the failure; no state is restored here.
        viewModel.handleThrowable(throwable)
    }
}
