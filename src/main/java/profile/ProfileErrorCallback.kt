/*
 * Passes every throwable unchanged to the view model's handleThrowable.
 */
package profile

internal class ProfileErrorCallback(
    private val viewModel: ProfileViewModel,
): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
