/*
 * Fills in alert dialog parameters for a failed backup restore. Retry shows the restore message
 * dialog again, and skip reports a skipped restore to the activity.
 */
package main

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import app.selection.AlertDialog2

class RestoreFailDialogBuilder(
    private val activity: MainActivity
) : (AlertDialog2.DialogParams) -> Unit {

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertContent_BackupFail)
        params.positiveText = activity.getString(R.string.Btn_Retry)
        // Each button gets a new action object bound to the same activity.
        params.onPositive = ShowRestoreDialogAction(activity)
        params.negativeText = activity.getString(R.string.Btn_SkipRestore)
        params.onNegative = SkipRestoreAction(activity)
    }
}
