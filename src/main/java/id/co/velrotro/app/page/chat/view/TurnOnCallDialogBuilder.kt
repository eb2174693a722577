/*
 * Fills the turn-on-call confirmation dialog with a title and message from string resources. Its
 * turn-on button runs TurnOnCallHandler for this activity, and its cancel button is shown with the
 * no-op EmptyResultHandler as its action.
 */
package id.co.velrotro.app.page.chat.view

import app.selection.AlertDialog2 as AppAlertDialog
import id.co.velrotro.app.R

class TurnOnCallDialogBuilder(private val activity: ChatActivity) : (AppAlertDialog.DialogParams) -> Unit {
    override fun invoke(dialogParams: AppAlertDialog.DialogParams) {
        dialogParams.title = activity.getString(R.string.AlertTitle_TurnOnCall)
        dialogParams.message = activity.getString(R.string.AlertContent_TurnOnCall)
        dialogParams.positiveText = activity.getString(R.string.Btn_TurnOn)
        dialogParams.onPositive = TurnOnCallHandler(activity)
        dialogParams.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        dialogParams.showNegativeButton = true
        dialogParams.onNegative = EmptyResultHandler
    }
}
