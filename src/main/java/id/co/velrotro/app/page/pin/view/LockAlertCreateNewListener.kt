/*
 * When the lock alert's create-new button is pressed, records the click for statuses 1001 and
 * 1002, restarts PinCodeActivity in set-up mode with the current phone and OTP result, and
 * finishes the old instance.
 */
package id.co.velrotro.app.page.pin.view

import app.selection.AlertDialog2

class LockAlertCreateNewListener(private val activity: PinCodeActivity): (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
        if(activity.statusCode == 1001 || activity.statusCode == 1002){
            activity.loginTracker.eventTrackingManager.trackEvent("Login_LockAlert_clickCreateNew")
        }
        PinCodeActivity.start(activity, activity.mainViewModel.phone, activity.otpVerifiedResult)
        activity.finish()
    }
}
