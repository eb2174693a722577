/*
 * Opens the system image picker for the group photo when gallery permissions are held, and
 * otherwise requests those permissions. The pick result returns to the activity under request code
 * 7458, and the permission answer returns under 200.
 */
package app.chat.groupmember

import android.content.Intent
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import app.util.DimensionUtils
import asset.PermissionGroups
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

class GalleryPickAction(private val activity: GroupMemberListActivity) : (() -> Unit) {

    override fun invoke() {
        val galleryPermissions = PermissionGroups.GALLERY
        if (DimensionUtils.hasPermissions(activity, *galleryPermissions)) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // Data and type are set together here, because calling setData or setType alone would
            // clear the other.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            activity.startActivityForResult(intent, 7458)
            // After launching the picker, calls x() on the bottom sheet, but only if it is
            // non-null.
            val s = activity.bottomSheet
            s?.x()
        } else {
            ActivityCompat.requestPermissions(activity, galleryPermissions, 200)
        }
    }
}
