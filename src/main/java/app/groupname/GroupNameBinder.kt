/*
 * Fills the activity's group name field with the given channel's current name, then moves focus
 * there so editing can start right away.
 */
package app.groupname

import app.model.ChannelDetail
import id.co.velrotro.app.page.group.editor.GroupNameEditorActivity
import kotlin.jvm.internal.Lambda

class GroupNameBinder(val activity: GroupNameEditorActivity) : Lambda<Unit>(1), (ChannelDetail) -> Unit {
    override fun invoke(group: ChannelDetail) {
        activity.binding.editGroupName.setText(group.name)
        activity.binding.editGroupName.requestFocus()
    }
}
