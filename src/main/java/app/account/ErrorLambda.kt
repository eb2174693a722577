/*
 * Hands every Throwable it receives to the account view model's throwable handling.
 */
package app.account

class ErrorLambda(val viewModel: AccountViewModel) : Function1<Throwable, Unit> {

    override fun invoke(result: Throwable) {
        viewModel.handleThrowable(result)
    }
}
