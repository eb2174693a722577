/*
 * Forwards every error, of any kind, to the view model's handleThrowable.
 */
package contacts


class LogErrorHandler(private val viewModel: FriendListViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
