/*
 * Forwards any Throwable it receives to the view model's handleThrowable.
 */
package app.mention2

class MentionErrorHandler(private val viewModel: MentionViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.handleThrowable(p1)
    }
}
