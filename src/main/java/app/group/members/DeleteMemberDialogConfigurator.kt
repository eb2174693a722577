/*
 * Fills an AlertDialog2's parameters to confirm deleting one member. All strings come from the
 * activity's resources. Delete runs MemberRemovalAction for this member and Cancel runs
 * NoOpHandler.
 */
package app.group.members

import app.selection.AlertDialog2
import app.view.ViewMember
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.editmembers.EditMembersActivity

class DeleteMemberDialogConfigurator(
    private val activity: EditMembersActivity,
    private val member: ViewMember
) : Function1<AlertDialog2.DialogParams, Unit> {

    override fun invoke(dialogParams: AlertDialog2.DialogParams) {
        with(activity) {
            with(dialogParams) {
                message = getString(R.string.AlertsContent_DeleteMember)
                positiveText = getString(R.string.Btn_Delete)
                // Nothing is removed while the dialog is being configured; removal waits for this
                // action to run.
                onPositive = MemberRemovalAction(
                    activity = activity,
                    member = member
                )
                negativeText = getString(R.string.AlertsBtn_Cancel)
                onNegative = NoOpHandler
            }
        }
    }
}
