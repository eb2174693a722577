package app.pin

/**
 * Handler untuk error pada PIN verification.
 * Show error message dan reset PIN input.
 */
class PinErrorHandler(private val viewModel: PinViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        val error = throwable
        // Show error dan clear PIN input
        viewModel.handleThrowable(error)
        // Clears the input after showing the error, so the PIN is re-entered from scratch.
        viewModel.clearPinInput()
    }
}
