/*
 * Fills the delete confirmation dialog for an audio message: it sets a localized prompt, a cancel
 * button and a delete button tinted with the theme's error red. The delete button runs
 * DeleteChatFileAction with this holder, index and path, and the dialog stays cancelable.
 */
package app.chat.holder

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.page.chat.view.EmptyActionHandler as CancelDeleteFileAction
import id.co.velrotro.app.R

class DeleteFileDialogConfig(
    private val holder: AudioMessageViewHolder,
    private val messageIndex: Int,
    private val filePath: String
) : (AlertDialog2.DialogParams) -> Unit {

    override fun invoke(it: AlertDialog2.DialogParams) {
        it.message = holder.itemView.context.getString(R.string.AlertsContent_DeleteFileConfirm)
        it.negativeText = holder.itemView.context.getString(R.string.AlertsBtn_Cancel)
        // CancelDeleteFileAction is an import alias of EmptyActionHandler.
        it.onNegative = CancelDeleteFileAction
        it.showNegativeButton = true
        it.positiveText = holder.itemView.context.getString(R.string.Btn_Delete)
        it.positiveColor = holder.itemView.context.getThemeColor(R.attr.alertErrorRed)
        it.onPositive = DeleteChatFileAction(holder, messageIndex, filePath)
        it.isCancelable = true
    }
}
