package app.chat.recent

/**
 * Error callback: forwards the failure to the view model's error handler.
 */
class ShowErrorLambdaOne(
    private val viewModel: ShareViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Only reports the failure; unlike ErrorResetLambda, no live data is restored.
        viewModel.handleThrowable(throwable)
    }
}
