/*
 * Fills dialog parameters for the locked-account alert. The positive Forgot PIN button starts the
 * view model's forgot-PIN flow, and the negative Create New button hands off to
 * LockAlertCreateNewCallback.
 */
package app.pin.dialogs

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.pin.view.LockAlertCreateNewCallback
import id.co.velrotro.app.page.pin.view.PinCodeActivity

internal class PinLockAlertBuilder(private val activity: PinCodeActivity) :
  (AlertDialog2.DialogParams) -> Unit {

  override fun invoke(params: AlertDialog2.DialogParams) {
    params.message = activity.getString(R.string.AlertsContent_LockAccount)
    params.positiveText = activity.getString(R.string.AlertsBtn_ForgotPin)
    params.onPositive = { _ ->
      val statusCode = activity.statusCode
      if (statusCode == 1001 || statusCode == 1002) {
        // The tracking event fires only for status codes 1001 and 1002, while forgotPinCode runs
        // for every status.
        activity.loginTracker.eventTrackingManager.trackEvent("Login_LockAlert_clickForgotPIN")
      }
      activity.mainViewModel.forgotPinCode()
    }
    params.negativeText = activity.getString(R.string.AlertsBtn_CreateNew)
    params.onNegative = LockAlertCreateNewCallback(activity)
  }
}
