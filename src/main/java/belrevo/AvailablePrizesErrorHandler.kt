/*
 * Passes every load error to the view model's handleThrowable.
 */
package belrevo

internal class AvailablePrizesErrorHandler(
    private val viewModel: PrizesViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
