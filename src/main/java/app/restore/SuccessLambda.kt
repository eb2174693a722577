/*
 * Completion handler of the restore chain; the fragment turns true into RestoreResult.SUCCESS.
 */
package app.restore

class SuccessLambda(val viewModel: RestoreViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.loadingLiveData.setValue(true)
    }
}
