/*
 * Fills the dialog parameters for confirming an image deletion: Cancel does nothing, while Delete
 * runs DeleteMessageAction for the holder, position and text.
 */
package app.chat.holder

import app.selection.AlertDialog2
import app.action.getThemeColor
import id.co.velrotro.app.R

class DeleteImageAlertConfigurer(
	private val holder: GroupImageViewHolder2,
	private val position: Int,
	private val text: String,
) : Function1<AlertDialog2.DialogParams, Unit> {

	override fun invoke(params: AlertDialog2.DialogParams) {
		params.message = holder.itemView.context.getString(R.string.AlertsContent_DeleteImageConfirm)
		// Cancel button
		params.negativeText = holder.itemView.context.getString(R.string.AlertsBtn_Cancel)
		params.onNegative = NoOpActionHandler
		params.showNegativeButton = true
		// Delete button
		params.positiveText = holder.itemView.context.getString(R.string.Btn_Delete)
		// Colors the delete button with the theme's alert red.
		params.positiveColor = getThemeColor(holder.itemView.context, R.attr.alertErrorRed)
		// The position and text are the ones fixed when this configurer was created.
		params.onPositive = DeleteMessageAction(holder, position, text)
		params.showPositive = true
	}
}
