/*
 * Fills an AlertDialog2's parameters to confirm deletion on the request messages screen. The
 * Delete button is tinted with the theme's alertErrorRed color, runs RequestMessageSelector on ids
 * and dismisses the dialog. Cancel runs NoOpDialogCallback.
 */
package app.chat.ui

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity
import kotlin.jvm.internal.Lambda

class DeleteMessagesDialogSetup(
    val activity: RequestMessagesActivity,
    ids: ArrayList<Int>,
) : Lambda<Unit>(1), (AlertDialog2.DialogParams) -> Unit {
    /**
     * Holds the caller's ArrayList itself, only typed as read-only, so later changes made by the
     * caller show up here.
     */
    val ids: List<Int> = ids

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.Content_DeleteConfirm)
        params.positiveText = activity.getString(R.string.Btn_Delete)
        params.positiveColor = getThemeColor(activity, R.attr.alertErrorRed)
        params.isCancelable = true
        params.onPositive = RequestMessageSelector(activity, ids)
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.dismissOnPositive = true
        params.onNegative = NoOpDialogCallback
    }
}
