/*
 * Login action for the account-exists alert. It logs the click, then opens phone verification with
 * the registration result.
 */
package app.register.handler

import app.model.RegisterStatus
import app.selection.AlertDialog2
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

class LockAlertLoginHandler(
    private val activity: RegisterPhoneActivity,
    private val result: RegisterStatus
) : (AlertDialog2) -> Unit {

    override fun invoke(it: AlertDialog2) {
        val tracker = activity.referralTracker
        val analytics = tracker.eventTracker
        analytics.trackEvent("Signup_LockAlert_clickLogIn")
        RegisterPhoneActivity.openVerifyPhone(activity, result)
    }
}
