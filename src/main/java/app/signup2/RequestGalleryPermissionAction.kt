/*
 * When DimensionUtils.hasPermissions reports the photo group granted, ToastUtils.openGallery runs
 * with request code 1000. Otherwise the permissions are requested with code 200, and that result
 * goes to the activity's permission callback.
 */
package app.signup2

import asset.PermissionGroups
import androidx.core.app.ActivityCompat
import app.util.DimensionUtils
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import f50.ImagePicker as ToastUtils

class RequestGalleryPermissionAction(val activity: ChooseNameActivity) : () -> Unit {
    override fun invoke() {
        val permissions = PermissionGroups.PHOTO
        if (DimensionUtils.hasPermissions(activity, *permissions)) {
            ToastUtils.openGallery(activity, 1000)
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 200)
        }
    }
}
