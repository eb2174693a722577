/*
 * Builds and shows an AvatarChooserSheet on the group member screen, binding its camera and
 * gallery taps to actions on that activity.
 */
package callbacks

import app.chat.groupmember.GalleryPickAction
import app.chat.groupmember.StoragePermissionAction
import app.signup2.AvatarChooserSheet
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

/** A click on the group member screen's photo icon ([kind] 2): the photo chooser opens, once. */
class ActionDispatcher(val kind: Int, val target: Any) : io.reactivex.functions.Consumer<Any> {
    override fun accept(value: Any) {
        val activity = target as GroupMemberListActivity
        // A null sheet or one no longer visible lets a new sheet open; while one shows, further
        // clicks do nothing.
        if (activity.bottomSheet?.isVisible != true) {
            activity.bottomSheet = AvatarChooserSheet().apply {
                onCameraClick = StoragePermissionAction(activity)
                onGalleryClick = GalleryPickAction(activity)
            }
            activity.bottomSheet?.show(activity.supportFragmentManager, "Chooser")
        }
    }
}
