/*
 * Sets the dialog message from the AlertContent_UnsupportFormat string, the positive button text
 * from AlertsBtn_Ok, and NoOpDialogListener as the positive action, overwriting these three fields
 * on each call.
 */
package scan

import app.selection.AlertDialog2
import app.selection.AlertDialog2.DialogParams
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.scan.Sid9ScanResultActivity

/**
 * Configurer for [AlertDialog2.DialogParams].
 */
class AlertTextConfigurer(val activity: Sid9ScanResultActivity) : (DialogParams) -> Unit {
    override fun invoke(params: DialogParams) {
        params.message = activity.getString(R.string.AlertContent_UnsupportFormat)
        params.positiveText = activity.getString(R.string.AlertsBtn_Ok)
        params.onPositive = NoOpDialogListener
    }
}
