package app.page.binding

class ShowProgressAction(val viewModel: ProfileAddressViewModel) : () -> Unit {
    override fun invoke() {
        // Same as ShowSpinnerAction: it always passes true to loadingLive.
        viewModel.loadingLive.i(true)
    }
}
