/*
 * Forwards any throwable unchanged to the view model's handleThrowable.
 */
package app.deleteaccount

class DeleteAccountErrorLambda(private val viewModel: DeleteAccountViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
