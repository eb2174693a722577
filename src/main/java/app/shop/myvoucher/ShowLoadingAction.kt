/*
 * Sets isLoading to true immediately; setValue must run on the main thread.
 */
package app.shop.myvoucher

class ShowLoadingAction(private val viewModel: RedeemViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.isLoading.setValue(true)
    }
}
