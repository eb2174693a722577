/*
 * Fills an AlertDialog2's parameters for a blocked request with a localized message and an OK
 * button; pressing OK runs BackPressHandler, which triggers the activity's back-press handling.
 */
package app.verifyphone.callbacks

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class BlockedDialogConfigurer(private val activity: VerifyPhoneActivity):(AlertDialog2.DialogParams)->Unit{

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.apply {
            message = activity.getString(R.string.AlertContent_RequestBlocked)
            positiveText = activity.getString(R.string.AlertsBtn_OK)
            onPositive = BackPressHandler(activity)
        }
    }
}
