/*
 * Passes every throwable to the view model's handleThrowable, with no logging or filtering.
 */
package app.freewifi

class ShowErrorAction(private val viewModel: FreeWiFiViewModel) : (Throwable) -> Unit {
    override fun invoke(first: Throwable) {
        viewModel.handleThrowable(first)
    }
}
