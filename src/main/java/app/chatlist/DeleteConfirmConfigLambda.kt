/*
 * Fills in the delete confirmation dialog. Its red Delete button passes the captured channel ids
 * to MessageSelectionHandler, and its Cancel button runs a handler that does nothing.
 */
package app.chatlist

import chatlist.ChatListFragment

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

/**
 * selectedIds is taken when the menu item is clicked, so it outlives the action mode clearing the
 * selection before the user confirms.
 */
internal class DeleteConfirmConfigLambda(private val fragment: ChatListFragment, private val selectedIds: List<Int>) : Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = fragment.getString(R.string.Content_DeleteConfirm)
        params.positiveText = fragment.getString(R.string.Btn_Delete)
        params.positiveColor = fragment.requireContext().getThemeColor(R.attr.alertErrorRed)
        params.showPositive = true
        params.onPositive = MessageSelectionHandler(fragment, selectedIds)
        params.negativeText = fragment.getString(R.string.AlertsBtn_Cancel)
        params.showNegativeButton = true
        params.onNegative = EmptyAlertActionLambda
    }
}
