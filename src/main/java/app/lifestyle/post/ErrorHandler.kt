/*
 * Passes each error unchanged to the view model's handleThrowable.
 */
package app.lifestyle.post

class ErrorHandler(
    private val viewModel: AddLifeStylePostViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
