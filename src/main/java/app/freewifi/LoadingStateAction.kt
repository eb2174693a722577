/*
 * Sets the view model's enabled state; setValue needs the main thread.
 */
package app.freewifi

class LoadingStateAction(private val viewModel: FreeWiFiViewModel): (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.enabledLiveData.value = enabled
    }
}
