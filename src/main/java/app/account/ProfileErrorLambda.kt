/*
 * Passes every Throwable unchanged to the account view model's throwable handling.
 */
package app.account

class ProfileErrorLambda(val viewModel: AccountViewModel) : Function1<Throwable, Unit> {

    override fun invoke(result: Throwable) {
        viewModel.handleThrowable(result)
    }
}
