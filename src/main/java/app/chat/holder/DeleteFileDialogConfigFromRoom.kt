/*
 * Builds the same confirmation dialog for a document holder: it sets a localized prompt, a cancel
 * button, and a delete button tinted in the theme's error red that runs
 * DeleteChatFileFromRoomAction with the holder, index and path.
 */
package app.chat.holder

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

class DeleteFileDialogConfigFromRoom(
    private val holder: DocumentViewHolder,
    private val messageIndex: Int,
    private val filePath: String
) : (AlertDialog2.DialogParams) -> Unit {

    override fun invoke(it: AlertDialog2.DialogParams) {
        it.message = holder.itemView.context.getString(R.string.AlertsContent_DeleteFileConfirm)
        it.negativeText = holder.itemView.context.getString(R.string.AlertsBtn_Cancel)
        // EmptyMessageConsumer is set as the cancel action.
        it.onNegative = EmptyMessageConsumer
        it.showNegativeButton = true
        it.positiveText = holder.itemView.context.getString(R.string.Btn_Delete)
        it.positiveColor = holder.itemView.context.getThemeColor(R.attr.alertErrorRed)
        it.onPositive = DeleteChatFileFromRoomAction(holder, messageIndex, filePath)
        it.isCancelable = true
    }
}
