/*
 * Moves from phone verification to PinCodeActivity once an OTP is verified, passing the status,
 * phone number and verification result, then finishing the verify screen.
 */
package app.verifyphone.callbacks

import android.content.Intent
import app.otp.OtpVerifiedResult
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class PinCodeNavigator(private val activity: VerifyPhoneActivity):(OtpVerifiedResult) -> Unit{

    override fun invoke(otpResult: OtpVerifiedResult) {
        // Offsets the register status by 1000, so a status of 1 is sent as 1001.
        val status = activity.registerStatus + 1000
        val formattedPhoneNumber = activity.formattedPhoneNumber
        val newIntent = Intent(activity, PinCodeActivity::class.java)
        newIntent.putExtra("status_code", status)
        newIntent.putExtra("key_phone_number", formattedPhoneNumber)
        newIntent.putExtra("key_otp_verified_result", otpResult)
        activity.startActivity(newIntent)
        activity.finish()
    }
}
