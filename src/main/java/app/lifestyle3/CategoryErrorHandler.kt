/*
 * Passes every category loading error to the view model's handleThrowable.
 */
package app.lifestyle3

internal class CategoryErrorHandler(val viewModel: CategoryViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }

}
