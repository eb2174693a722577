/*
 * Fills the delete-image confirmation dialog's parameters. Message and button labels are localized
 * from the holder's context, and the positive button takes a theme error colour. That button's
 * action is a DeleteImageAction carrying the same message sequence and reference id.
 */
package app.chat.holder

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

class DeleteImageDialogConfigurer(
    private val holder: ImageBubbleHolder,
    private val msgSeq: Int,
    private val referenceId: String
) : Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(p1: AlertDialog2.DialogParams) {
        with(p1) {
            message =
                holder.itemView.context.getString(R.string.AlertsContent_DeleteImageConfirm)
            negativeButtonText = holder.itemView.context.getString(R.string.AlertsBtn_Cancel)
            // Cancel runs NoOpItemHandler, so declining issues no request.
            negativeAction = NoOpItemHandler
            cancelable = true
            positiveButtonText = holder.itemView.context.getString(R.string.Btn_Delete)
            positiveButtonColor =
                getThemeColor(holder.itemView.context, R.attr.alertErrorRed)
            positiveAction = DeleteImageAction(holder, msgSeq, referenceId)
            dismissOnPositive = true
        }
    }
}
