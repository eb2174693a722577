/*
 * Continue-signup action for the account-exists alert. It logs the click and submits the phone
 * input text to the view model. It then logs a success event chosen by screen state and starts
 * phone verification with the result's phone number.
 */
package app.register.handler

import android.content.Intent
import app.model.RegisterStatus
import app.signup.ScreenState
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import app.selection.AlertDialog2

class LockAlertSignupHandler(
    private val activity: RegisterPhoneActivity,
    private val result: RegisterStatus
) : (AlertDialog2) -> Unit {

    override fun invoke(dialog: AlertDialog2) {
        val tracker = activity.referralTracker
        val analytics = tracker.eventTracker
        analytics.trackEvent("Signup_LockAlert_clickSignUp")
        val vm = activity.mainViewModel
        vm.submitReferralCode(activity.binding.phoneInput.text.toString())
        val formattedPhoneNumber = result.phoneNumber
        val referralTracker2 = activity.referralTracker
        // Idle logs the login event and Ready logs the sign-up event. Any other state logs
        // nothing, but navigation still happens.
        when (activity.mainViewModel.state) {
            is ScreenState.Idle -> {
                referralTracker2.eventTracker.trackEvent("Login_Welcome_EnterPhoneNumberSuccess")
            }

            is ScreenState.Ready -> {
                referralTracker2.eventTracker.trackEvent("Signup_Welcome_EnterPhoneNumberSuccess")
            }

            else -> {}
        }
        val intent = Intent(activity, VerifyPhoneActivity::class.java)
        intent.putExtra("formatted_phone_number", formattedPhoneNumber)
        // The register status is always passed as 0 here, whatever result.status holds.
        intent.putExtra("key_register_status", 0)
        activity.startActivity(intent)
    }
}
