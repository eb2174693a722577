/*
 * Fills an AlertDialog2's parameters for deleting messages. The prompt is cancelable. Its Delete
 * for me button runs GetMessageByClientIdTask over the given messages and dismisses the dialog,
 * and its cancel button runs IgnoreResultCallback. It only sets fields and does not show anything.
 */
package app.chat.ui

import app.model.Message2
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class DeleteMessageDialogSetup(
    val activity: ChatActivity,
    val messages: List<Message2>,
) : Lambda<Unit>(1), (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_DeleteMsg)
        params.isCancelable = true
        params.positiveText = activity.getString(R.string.Btn_DeleteForMe)
        params.onPositive = GetMessageByClientIdTask(activity, messages)
        params.dismissOnPositive = true
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.onNegative = IgnoreResultCallback
    }
}
