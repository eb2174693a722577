/*
 * Passes every Throwable it receives to the view model's handleThrowable.
 */
package app.lifestyle2

class ShowErrorAction(
    private val viewModel: PostFeedViewModel
) : (Throwable) -> Unit {
    override operator fun invoke(value: Throwable) {
        viewModel.handleThrowable(value)
    }
}
