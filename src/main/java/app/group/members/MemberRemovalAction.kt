/*
 * Positive-button action that asks the activity's view model to remove this member from the
 * activity's channel.
 */
package app.group.members

import app.selection.AlertDialog2
import app.view.ViewMember
import id.co.velrotro.app.page.group.editmembers.EditMembersActivity

class MemberRemovalAction(
    private val activity: EditMembersActivity,
    private val member: ViewMember
) : Function1<AlertDialog2, Unit> {

    override fun invoke(dialog: AlertDialog2): Unit {
        activity.viewModel.removeMember(activity.channelId, member.memberId)
    }
}
