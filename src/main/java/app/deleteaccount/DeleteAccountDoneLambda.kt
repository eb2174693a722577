/*
 * Sets doneLiveData to true through value, so it must run on the main thread.
 */
package app.deleteaccount

class DeleteAccountDoneLambda(private val viewModel: DeleteAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.doneLiveData.value = true
    }
}
