/*
 * Fills an AlertDialog2.DialogParams for the delete-video confirmation. It sets the message and a
 * Cancel button that ignores its result. It sets a Delete button in the theme's error red whose
 * action is a DeleteVideoConfirmAction carrying the same holder, position and text. The dialog can
 * be cancelled.
 */
package app.chat.holder

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

class DeleteVideoDialogConfigurer(
    private val presenter: MediaMessageViewHolder,
    private val position: Int,
    private val text: String
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // The cast throws ClassCastException if anything other than DialogParams is passed.
        val params = o as AlertDialog2.DialogParams
        val holder = presenter
        params.message =
            holder.itemView.context.getString(R.string.AlertsContent_DeleteVideoConfirm)
        params.negativeText =
            holder.itemView.context.getString(R.string.AlertsBtn_Cancel)
        params.onNegative = IgnoreResultLambda
        params.isCancelable = true
        params.positiveText =
            holder.itemView.context.getString(R.string.Btn_Delete)
        params.positiveColor =
            getThemeColor(holder.itemView.context, R.attr.alertErrorRed)
        params.onPositive =
            DeleteVideoConfirmAction(presenter, position, text)
        // MultiActionConsumer's case 2 reads this flag and dismisses the dialog after the positive
        // listener runs.
        params.dismissOnPositive = true
    }
}
