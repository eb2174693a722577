/*
 * Configures a delete-confirmation dialog: its message, a Cancel button wired to NoOpCallback, and
 * a Delete button coloured with the theme's alertErrorRed attribute.
 */
package app.chat.holder

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

class DeleteImageDialogBuilder(val holder: VideoMessageViewHolder2, val position:Int, val messageText: String): Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = holder.itemView.context.getString(R.string.AlertsContent_DeleteImageConfirm)
        params.negativeText = holder.itemView.context.getString(R.string.AlertsBtn_Cancel)
        params.onNegative = NoOpCallback
        params.showNegativeButton = true
        params.positiveText = holder.itemView.context.getString(R.string.Btn_Delete)
        params.positiveColor = holder.itemView.context.getThemeColor(R.attr.alertErrorRed)
        // Confirming hands the holder, position and message text to ChatListFetchAction, which
        // runs as the positive callback.
        params.onPositive = ChatListFetchAction(holder, position, messageText)
        params.showPositive = true
    }
}
