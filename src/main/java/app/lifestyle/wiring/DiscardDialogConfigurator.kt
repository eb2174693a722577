/*
 * Fills the dialog parameters with the unsaved-message text plus Cancel and Discard buttons:
 * Cancel uses the shared DismissDialogAction, and Discard runs a FinishActivityAction.
 */
package app.lifestyle.wiring

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

class DiscardDialogConfigurator(
    val activity: EditLifeStylePostActivity
) : (AlertDialog2.DialogParams) -> Unit {

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.Toast_UnsavedMsg)
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.onNegative = DismissDialogAction
        params.positiveText = activity.getString(R.string.Btn_Discard)
        // FinishActivityAction gets this activity as its argument, while DismissDialogAction is
        // used as is, with no arguments.
        params.onPositive = FinishActivityAction(activity)
    }
}
