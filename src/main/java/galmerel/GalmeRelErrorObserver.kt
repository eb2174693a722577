package galmerel

/** Logs error, posts redeem failure, and reports to crash reporting. */
class GalmeRelErrorObserver(
    private val viewModel: GalmeRelViewModel,
) : (Throwable) -> Unit {
    /**
     * setValue here needs the main thread; false marks the redeem as failed.
     */
    override fun invoke(e: Throwable) {
        g50.a_2.a.e(e)
        viewModel.mutableRedeemResult.value = false
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
    }
}
