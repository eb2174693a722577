/*
 * Routes referral-check errors. UnknownParameterException is only logged, and not even that when
 * it is also an IgnoreException. Every other Throwable goes to handleThrowable.
 */
package app.signup

import androidx.camera.core.impl.l1_2
import app.base.BaseViewModel
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.UnknownParameterException

class ReferralErrorHandler(
    private val viewModel: WelcomeViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val e = value as Throwable
        // Only this exception type bypasses handleThrowable, so the view model never reacts to it.
        if (e is UnknownParameterException) {
            if (e !is IgnoreException) {
                l1_2.e(Logger2.forest, e, e)
            }
        } else {
            viewModel.handleThrowable(e)
        }
    }
}
