/*
 * Pulls the verified credential out of an OTP verification response into an OtpVerifiedResult.
 */
package app.mapper

import app.otp.OtpVerifiedResult
import id.co.velrotro.app.data.remote.response.otp.ApiVerifyOtp

object OtpVerifiedMapper : (ApiVerifyOtp) -> OtpVerifiedResult {
    override fun invoke(response: ApiVerifyOtp): OtpVerifiedResult =
        OtpVerifiedResult(response.otpVerifiedCredential)
}
