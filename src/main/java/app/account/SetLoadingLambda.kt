/*
 * Writes the given loading state into the view model; setting value directly requires the main
 * thread.
 */
package app.account

class SetLoadingLambda(val viewModel: AccountViewModel) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        viewModel.mutableLoading.value = result
    }
}
