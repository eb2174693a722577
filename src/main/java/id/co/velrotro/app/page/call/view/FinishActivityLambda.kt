package id.co.velrotro.app.page.call.view

internal class FinishActivityLambda(private val activity: CallActivity) : () -> Unit {
    /**
     * Lets the call screen close from a plain no-argument callback.
     */
    override fun invoke() {
        activity.finish()
    }
}
