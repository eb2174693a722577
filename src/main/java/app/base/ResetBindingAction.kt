/*
 * Dialog callback that runs the activity's in-app update check, then nulls its networkDialog,
 * ignoring the dialog.
 */
package app.base

import app.selection.AlertDialog2

internal class ResetBindingAction(private val activity: BaseActivity) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        activity.checkInAppUpdate()
        activity.networkDialog = null
    }
}
