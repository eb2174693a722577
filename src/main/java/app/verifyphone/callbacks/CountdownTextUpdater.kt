package app.verifyphone.callbacks

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class CountdownTextUpdater(private val activity: VerifyPhoneActivity):(Int) -> Unit{

    /**
     * The value is zero-padded to two digits after a fixed "00:", e.g. 5 gives "00:05", 42 gives
     * "00:42" and 123 gives "00:123".
     */
    override fun invoke(minute: Int) {
        // Determine the countdown string to be displayed
        val minStr = "00:${if (minute.toString().length == 1) "0" else ""}$minute"
        // Get the base string format for verification messages from string resources
        val absolutePath = activity.getString(R.string.String_VerifyPhoneNumber)
        // Format the verification message with the determined countdown string
        val format = String.format(absolutePath, minStr)
        // Set the formatted text to the referral code label
        activity.binding.referralCodeLabel.text = format
        // Check if any time remains
        if (minute > 0) {
            // Show the referral code label and hide the "Switch Login or Sign Up" text
            activity.binding.referralCodeLabel.visibility = View.VISIBLE
            // Exactly one of the countdown label and the switch text is visible.
            activity.binding.switchLoginSignUpText.visibility = View.GONE
        } else {
            // Hide the referral code label and show "Switch Login or Sign Up" text
            activity.binding.referralCodeLabel.visibility = View.GONE
            // Zero or a negative value hides the countdown and offers the switch instead.
            activity.binding.switchLoginSignUpText.visibility = View.VISIBLE
        }
    }
}
