/*
 * Fills in an alert that tells the user the account already exists, with a login choice and a
 * continue-signup choice. Both button handlers get the same activity and registration result.
 */
package app.register.handler

import app.model.RegisterStatus
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

class AccountExistAlertBuilder(
    private val activity: RegisterPhoneActivity,
    private val result: RegisterStatus
) : (AlertDialog2.DialogParams) -> Unit {

    override fun invoke(v: AlertDialog2.DialogParams) {
        v.title = activity.getString(R.string.AlertsTitle_AccountExist)
        v.message = activity.getString(R.string.AlertsContent_AccountExist)
        v.positiveText = activity.getString(R.string.Btn_Login)
        // Login goes to phone verification with this result. Continuing sign-up instead submits
        // the input, logs a tracking event and starts verification directly.
        v.onPositive = LockAlertLoginHandler(activity, result)
        v.negativeText = activity.getString(R.string.Btn_ContinueSignup)
        v.showNegativeButton = true
        v.onNegative = LockAlertSignupHandler(activity, result)
    }
}
