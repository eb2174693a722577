/*
 * Handles a failed OTP check. It tracks the invalid-code event for login or sign-up, chosen by
 * isLogin, and sets isOtpValid to true.
 */
package verification

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

class VerifyErrorHandler(
    private val viewModel: PhoneVerificationViewModel,
    private val isLogin: Boolean,
): (Any?) -> Unit {
    override fun invoke(t: Any?) {

        // Errors arrive as Any?, so the cast restores the Throwable and throws ClassCastException
        // for anything else.
        val it = t as Throwable
        if(isLogin) {
            viewModel.authUseCaseLazy.value.eventTracker.trackEvent("Login_VerifyPhoneNumber_InvalidCode")
        }
        else {
            viewModel.authUseCaseLazy.value.eventTracker.trackEvent("Signup_VerifyPhoneNumber_InvalidCode")
        }
        viewModel.isOtpValid.k(true)
        // An IgnoreException skips the l1_2.e call, while every other error is passed to it with
        // Logger2.forest.
        if (it !is IgnoreException) {
            l1_2.e(Logger2.forest, it, it)
        }
    }

}
