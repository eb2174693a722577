package app.verifyphone.callbacks

import app.otpmessage.DeepLinkResolver
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import kotlin.math.max

/**
 * Puts the message's last 6 characters into the code input, but only if the message contains the
 * current OTP code.
 */
internal class PhoneSuffixUpdater(private val activity: VerifyPhoneActivity): DeepLinkResolver.OtpInputCallback{

    /**
     * For example, "Your code is 123456" puts "123456" into the input.
     */
    override fun showPhoneSuffix(content: String) {
        // Check if the message contains the expected OTP code
        if (content.contains(activity.mainViewModel.otpResponse.value?.code.toString())) {
            // Extract the last 6 characters of the message, or the entire message if it's shorter than 6 characters
            val substring = content.substring(max(content.length - 6, 0))
            // Set the extracted code to the input field
            activity.binding.referralCodeInput.setText(substring)
        }
    }
}
