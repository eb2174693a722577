/*
 * Forwards each error it receives to the view model's handleThrowable.
 */
package app.profile

class ErrorToastHandler(
    val viewModel: UserProfileViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e)
    }
}
