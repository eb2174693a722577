/*
 * Reacts to the saved flag, whatever its value, by tracking a success event and then closing the
 * editor screen.
 */
package app.groupname

import id.co.velrotro.app.page.group.editor.GroupNameEditorActivity
import kotlin.jvm.internal.Lambda

class GroupNameSavedHandler(val activity: GroupNameEditorActivity) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        activity.service.trackerComposite.trackEvent("chats_change_group_name_success")
        activity.finish()
    }
}
