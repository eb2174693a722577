/*
 * Forwards each received Throwable to the view model's handleThrowable.
 */
package app.addmember

class LoadErrorHandler(private val viewModel: AddMemberViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
