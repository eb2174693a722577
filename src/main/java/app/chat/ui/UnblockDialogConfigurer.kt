/*
 * Fills in the unblock confirmation dialog with the activity's strings. The dialog can be
 * cancelled and shows both buttons. Confirming runs ObserveUnreadCountExcludingTask for this
 * activity, and cancelling goes to IgnoredResultHandler.
 */
package app.chat.ui

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class UnblockDialogConfigurer(private val activity: ChatActivity) : Lambda<Unit>(1), Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_UnblockConfirm)
        params.positiveText = activity.getString(R.string.Btn_Unblock)
        params.isCancelable = true
        params.onPositive = ObserveUnreadCountExcludingTask(activity)
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.showNegativeButton = true
        params.onNegative = IgnoredResultHandler
    }
}
