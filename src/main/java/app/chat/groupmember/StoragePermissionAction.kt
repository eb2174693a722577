/*
 * If storage permissions are held, calls f50.b_2.e with the activity and 2000. Otherwise it asks
 * for the permissions with request code 100, and the answer returns to the activity.
 */
package app.chat.groupmember

import androidx.core.app.ActivityCompat
import app.util.DimensionUtils
import asset.PermissionGroups
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

class StoragePermissionAction(private val activity: GroupMemberListActivity) : (() -> Unit) {

    override fun invoke() {
        val permissions = PermissionGroups.STORAGE_PERMISSIONS
        if (DimensionUtils.hasPermissions(activity, *permissions)) {
            f50.b_2.e(activity, 2000)
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 100)
        }
    }
}
