/*
 * Hands each error it receives to the view model's handleThrowable.
 */
package app.profile

class ShowErrorHandler(
    val viewModel: UserProfileViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e)
    }
}
