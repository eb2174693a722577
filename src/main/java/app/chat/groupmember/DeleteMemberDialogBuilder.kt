/*
 * Fills a delete-member confirmation dialog with localized message and button texts. The positive
 * button removes the given member through DeleteMemberAction, while the negative button runs
 * NoOpAction, so choosing cancel sends no request.
 */
package app.chat.groupmember

import app.selection.AlertDialog2
import app.view.ViewMember
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

class DeleteMemberDialogBuilder(private val activity: GroupMemberListActivity, private val member: ViewMember) : ((AlertDialog2.DialogParams) -> Unit) {

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_DeleteMember)
        params.positiveText = activity.getString(R.string.Btn_Delete)
        params.onPositive = DeleteMemberAction(activity, member)
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.onNegative = NoOpAction
    }
}
