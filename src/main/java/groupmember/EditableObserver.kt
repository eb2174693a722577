package groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity

/** Whether the group may be edited: the name (with its edit icon) and the photo take clicks only then. */
class EditableObserver(private val activity: GroupMemberListActivity) : (Boolean) -> Unit {
    override fun invoke(editable: Boolean) {
        activity.binding.actionText.isEnabled = editable
        activity.binding.iconOne.isEnabled = editable
    }
}
