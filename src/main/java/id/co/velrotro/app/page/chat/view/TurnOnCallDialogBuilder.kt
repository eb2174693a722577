package id.co.velrotro.app.page.chat.view

import dialogs.AppAlertDialog
import id.co.velrotro.app.R

/**
 * Fills the turn-on-call alert. Turn On enables calls through TurnOnCallHandler, and Cancel runs
 * nothing extra.
 */
class TurnOnCallDialogBuilder(private val activity: ChatActivity) : (AppAlertDialog.Params) -> Unit {
    override fun invoke(dialogParams: AppAlertDialog.Params) {
        dialogParams.titleText = activity.getString(R.string.AlertTitle_TurnOnCall)
        dialogParams.messageText = activity.getString(R.string.AlertContent_TurnOnCall)
        dialogParams.positiveButtonText = activity.getString(R.string.Btn_TurnOn)
        dialogParams.showPositiveButton = true
        dialogParams.positiveButtonClickListener = TurnOnCallHandler(activity)
        dialogParams.negativeButtonText = activity.getString(R.string.AlertsBtn_Cancel)
        dialogParams.showNegativeButton = true
        dialogParams.negativeButtonClickListener = EmptyResultHandler
    }
}
