/*
 * Opens the system content picker for any MIME type when the storage permissions are already
 * granted, with the picked item returned under request code 1005. Otherwise it only requests the
 * permissions under code 6000, and this call does not open the picker.
 */
package app.chat.ui

import android.content.Intent
import asset.PermissionGroups
import id.co.velrotro.app.page.chat.view.ChatActivity

class RequestGalleryPermissionAction(private val activity: ChatActivity) : () -> Unit {

    override fun invoke() {
        val permissions = PermissionGroups.STORAGE_PERMISSIONS
        if (app.util.DimensionUtils.hasPermissions(activity, *permissions)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
            activity.startActivityForResult(intent, 1005)
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 6000)
        }
    }
}
