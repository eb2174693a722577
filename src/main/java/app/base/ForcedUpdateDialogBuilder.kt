/*
 * Fills dialog parameters for a forced-update prompt: message and button text come from the
 * activity's strings, and dismissal runs ResetBindingAction on the same activity.
 */
package app.base

import app.selection.AlertDialog2
import id.co.velrotro.app.R

internal class ForcedUpdateDialogBuilder(private val activity: BaseActivity) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_ForcedUpdate)
        params.positiveText = activity.getString(R.string.AlertsBtn_Update)
        params.onDismiss = ResetBindingAction(activity)
    }
}
