/*
 * Passes any error it receives straight to the view model's handleThrowable.
 */
package app.lifestyle.detail

internal class ErrorDisplayAction(
    private val viewModel: LifeStylePostDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e)
    }
}
