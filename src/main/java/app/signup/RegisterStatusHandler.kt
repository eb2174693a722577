/*
 * Logs the received RegisterStatus at verbose level under the given tag. It then publishes it to
 * the view model's registerStatus.
 */
package app.signup

import app.log.Logger2
import app.model.RegisterStatus

class RegisterStatusHandler(
    private val tag: String,
    private val viewModel: WelcomeViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val status = value as RegisterStatus
        Logger2.forest.verbose("$tag register status is ${status.status}")
        viewModel.registerStatus.value = status
    }
}
