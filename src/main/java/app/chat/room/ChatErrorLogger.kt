/*
 * Forwards every error it receives to the view model's handleThrowable.
 */
package app.chat.room

internal class ChatErrorLogger(val viewModel: ListViewModel) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
