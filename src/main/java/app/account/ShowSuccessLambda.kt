/*
 * Raises the view model's success flag when called; postValue allows calls from any thread.
 */
package app.account

class ShowSuccessLambda(val viewModel: AccountViewModel) : Function0<Unit>{

    override fun invoke() {
        viewModel.mutableSuccess.postValue(true)
    }
}
