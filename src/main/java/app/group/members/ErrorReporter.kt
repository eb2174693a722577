/*
 * Forwards a removal error to the view model's throwable handling.
 */
package app.group.members

class ErrorReporter(private val viewModel: EditMembersViewModel) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }

}
