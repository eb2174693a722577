/*
 * If the photo permissions are granted, it opens the system image picker, restricted to image
 * types, with result request code 7458 and dismisses the bottom sheet if there is one. Otherwise
 * it requests those permissions with code 200, and the answer returns to the activity's permission
 * result callback.
 */
package app.profile2

import android.content.Intent
import android.provider.MediaStore
import asset.PermissionGroups
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity
import androidx.core.app.ActivityCompat
import app.util.DimensionUtils

internal class GalleryPermissionAction(private val activity: SettingProfileActivity) : () -> Unit {
    override fun invoke() {
        val a = activity

        if (DimensionUtils.hasPermissions(a, *PermissionGroups.PHOTO)) {
            val i = Intent(Intent.ACTION_PICK)
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            a.startActivityForResult(i, 7458)
            a.bottomSheet?.dismiss()
        } else {
            ActivityCompat.requestPermissions(
                a,
                PermissionGroups.PHOTO,
                200,
            )
        }
    }
}
