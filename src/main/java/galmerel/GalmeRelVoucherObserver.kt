package galmerel

/** Shows loading state when the redeem call is subscribed. */
class GalmeRelVoucherObserver(
    private val viewModel: GalmeRelViewModel,
) : (gv.c_2) -> Unit {
    /**
     * Uses the default loading indicator whatever disposable is passed.
     */
    override fun invoke(disposable: gv.c_2) {
        viewModel.showLoading()
    }
}
