package galmerel

/** Runs when the redeem call completes: posts a successful redeem result. */
class GalmeRelRetryAction(
    private val viewModel: GalmeRelViewModel,
) : () -> Unit {
    /**
     * Sets true, marking the redeem successful; setValue needs the main thread.
     */
    override fun invoke() {
        viewModel.mutableRedeemResult.value = true
    }
}
