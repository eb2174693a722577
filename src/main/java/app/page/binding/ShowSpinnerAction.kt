package app.page.binding

class ShowSpinnerAction(val viewModel: ProfileAddressViewModel) : () -> Unit {
    override fun invoke() {
        // Takes no input and always passes true to loadingLive.
        viewModel.loadingLive.i(true)
    }
}
