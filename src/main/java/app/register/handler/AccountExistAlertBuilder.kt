package app.register.handler

import app.model.RegisterStatus
import app.selection.AlertDialog3
import id.co.velrotro.app.R
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

class AccountExistAlertBuilder(
    private val activity: RegisterPhoneActivity,
    private val result: RegisterStatus
) : (AlertDialog3.AlertDialogBuilder) -> Unit {

    /**
     * Both buttons are visible. Positive leads to login and negative continues signup, and both
     * handlers receive the same result.
     */
    override fun invoke(v: AlertDialog3.AlertDialogBuilder) {
        v.title = activity.getString(R.string.AlertsTitle_AccountExist)
        v.message = activity.getString(R.string.AlertsContent_AccountExist)
        v.positiveText = activity.getString(R.string.Btn_Login)
        v.positiveVisible = true
        v.onPositiveClick = LockAlertLoginHandler(activity, result)
        v.negativeText = activity.getString(R.string.Btn_ContinueSignup)
        v.negativeVisible = true
        v.onNegativeClick = LockAlertSignupHandler(activity, result)
    }
}
