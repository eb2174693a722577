package app.verifyphone.callbacks

import android.view.View
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class FocusRequester(private val activity: VerifyPhoneActivity):(View) -> Unit{

    /**
     * Ignores the clicked view and always moves focus to the code input.
     */
    override fun invoke(view: View) {
        // Request focus on the referral code input field
        activity.binding.referralCodeInput.requestFocus()
        // Show the keyboard for the referral code input field
        c2_2.O(activity, activity.binding.referralCodeInput)
    }

}
