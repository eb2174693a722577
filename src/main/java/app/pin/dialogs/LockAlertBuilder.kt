/*
 * Returns an AlertDialog2 parameter block that sets the lock-account message and a create-new
 * button handled by LockAlertCreateNewListener for this activity.
 */
package app.pin.dialogs

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.pin.view.LockAlertCreateNewListener
import id.co.velrotro.app.page.pin.view.PinCodeActivity

fun PinCodeActivity.LockAlertBuilder(): AlertDialog2.DialogParams.() -> Unit = {
    message = getString(R.string.AlertsContent_LockAccount)
    positiveText = getString(R.string.AlertsBtn_CreateNew)
    onPositive = LockAlertCreateNewListener(this@LockAlertBuilder)
}
