/*
 * Copies the expiry, id and prefix of an OTP creation response into an OtpInfo.
 */
package app.mapper

import app.otp.OtpInfo
import id.co.velrotro.app.data.remote.response.otp.ApiCreateOtp

object OtpCreateMapper : (ApiCreateOtp) -> OtpInfo {
    override fun invoke(otp: ApiCreateOtp): OtpInfo {
        return OtpInfo(otp.expiresIn, otp.id, otp.prefix)
    }
}
