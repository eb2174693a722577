/*
 * Applies the GroupAdmins as the member adapter's filter, then calls notifyDataSetChanged so every
 * visible row rebinds with it.
 */
package app.chat.groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import app.model.GroupAdmins

internal class SetChatLambda(
    private val activity: GroupMemberListActivity
) : Function1<GroupAdmins, Unit> {
    override fun invoke(admins: GroupAdmins) {
        activity.memberAdapter.filter = admins
        activity.memberAdapter.notifyDataSetChanged()
    }
}
