package app.callbacks2

/**
 * Forwards any throwable to the view model's handleError, passing false as its flag.
 */
class ErrorHandler(
    private val viewModel: ChatViewModel2,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.handleError(it, false)
    }
}
