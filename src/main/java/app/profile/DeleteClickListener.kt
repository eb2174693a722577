/*
 * Handles a tap on the delete option of BlockUserDialog. It tracks the menu choice, reads the user
 * id from the view model, opens a confirmation AlertDialog2 and then dismisses the sheet.
 * Confirming runs OnDeleteClick with that id, while cancelling only tracks a cancel event.
 */
package app.profile

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import android.view.View
import id.co.velrotro.app.R
import moderation.UserActionType
import app.selection.AlertDialog2
import app.action.getThemeColor

class DeleteClickListener(
    private val fragment: BlockUserDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.apply {
            viewModel.profileEventV2.trackClickMenuOption(UserActionType.DELETE)

            // The id is read once, before the dialog opens, and the !! throws if d() yields null.
            val userId = viewModel.userIdLiveData.d()!!

            AlertDialog2(view.context) {
                message = getString(R.string.AlertContent_DeleteConfirm)
                positiveText = getString(R.string.Btn_Delete)
                positiveColor = view.context.getThemeColor(R.attr.alertErrorRed)
                // OnDeleteClick gets the fragment and the id captured at tap time, not a value
                // read when the user confirms.
                onPositive = OnDeleteClick(fragment, userId)
                negativeText = getString(R.string.AlertsBtn_Cancel)
                onNegative = {
                    viewModel.profileEventV2.trackClickDeleteOption(UserActionType.CANCEL)
                }
            }.show()
            dismiss()
        }
    }
}
