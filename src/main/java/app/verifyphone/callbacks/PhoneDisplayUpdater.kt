package app.verifyphone.callbacks

import app.otp.OtpInfo
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class PhoneDisplayUpdater(private val activity: VerifyPhoneActivity): (OtpInfo) -> Unit{

    override fun invoke(otpInfo: OtpInfo) {
        // Append a dash to the code from the OTP info
        val combinedInfo = "${otpInfo.code}-"

        // Shows the code followed by a dash, e.g. 62 becomes "62-".
        activity.binding.referralCodeText.setText(combinedInfo)
    }
}
