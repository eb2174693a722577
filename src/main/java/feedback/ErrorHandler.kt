/*
 * Forwards every throwable it receives to the view model's handleThrowable.
 */
package feedback

class ErrorHandler(
    private val viewModel: FeedbackViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
