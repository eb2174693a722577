/*
 * Logs every error, then turns a NotInFreeWiFiEnvironmentException into a false in-free-WiFi value
 * on the view model and passes any other throwable to handleThrowable.
 */
package app.freewifi

import app.log.Logger2
import id.co.velrotro.domain.model.exception.NotInFreeWiFiEnvironmentException

class FreeWiFiErrorAction(private val viewModel: FreeWiFiViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.forest.info(e)

        when (e) {
            is NotInFreeWiFiEnvironmentException -> {
                viewModel.inFreeWiFiLiveData.value = false
            }
            else -> {
                viewModel.handleThrowable(e)
            }
        }
    }

}
