/*
 * Drops IOException and its subclasses silently. Every other error reaches handleThrowable.
 */
package contacts

import java.io.IOException

class LogNonIoErrorHandler(private val viewModel: FriendListViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable !is IOException) {
            viewModel.handleThrowable(throwable)
        }
    }
}
