/*
 * Routes any failure to handleThrowable, with API errors going to NewGroupErrorReporter.
 */
package ui.chatgroup

class NewGroupErrorHandler(
    private val viewModel: NewGroupViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e, onApiError = NewGroupErrorReporter(viewModel))
    }
}
