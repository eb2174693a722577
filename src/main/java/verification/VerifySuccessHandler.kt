/*
 * Handles a verified OTP. It tracks the login or sign-up success event, chosen by isLogin, then
 * stores the OtpVerifiedResult in verifiedResult.
 */
package verification

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import app.otp.OtpVerifiedResult

class VerifySuccessHandler(
    private val viewModel: PhoneVerificationViewModel,
    private val isLogin: Boolean,
): (Any?) -> Unit {
    override fun invoke(result: Any?) {

        val it = result as OtpVerifiedResult
        if(isLogin) {
            viewModel.authUseCaseLazy.value.eventTracker.trackEvent("Login_VerifyPhoneNumber_Success")
        }
        else {
            viewModel.authUseCaseLazy.value.eventTracker.trackEvent("Signup_VerifyPhoneNumber_Success")
        }
        // This keeps the credential in result and posts true, so observers see it on a later
        // main-thread pass.
        viewModel.verifiedResult.k(it)
    }

}
