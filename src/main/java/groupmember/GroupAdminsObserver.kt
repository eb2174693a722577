package groupmember

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

/** Only a group admin sees the add-member entry (layoutAdd, bound as divider) of the member screen. */
class GroupAdminsObserver(private val activity: GroupMemberListActivity) : (Boolean) -> Unit {
    override fun invoke(isAdmin: Boolean) {
        activity.binding.divider.setVisibleOrGone(isAdmin)
    }
}
