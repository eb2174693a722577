/*
 * Hands the list to the member adapter's submitMembers after an unchecked cast to ViewMember
 * elements. The cast itself never checks the elements.
 */
package app.chat.groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity

internal class UpdateListLambda(
    private val activity: GroupMemberListActivity
) : Function1<List<*>, Unit> {
    override fun invoke(members: List<*>) {
        activity.memberAdapter.submitMembers(members as List<app.view.ViewMember>)
    }
}
