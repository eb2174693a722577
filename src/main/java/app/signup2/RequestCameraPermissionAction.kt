/*
 * When DimensionUtils.hasPermissions reports the camera group granted, ToastUtils.openCamera runs
 * with request code 2000. Otherwise the permissions are requested with code 100, and that result
 * goes to the activity's permission callback.
 */
package app.signup2

import asset.PermissionGroups
import androidx.core.app.ActivityCompat
import app.util.DimensionUtils
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import f50.ImagePicker as ToastUtils

class RequestCameraPermissionAction(val activity: ChooseNameActivity) : () -> Unit {

    override fun invoke() {
        val cameraPermissions = PermissionGroups.CAMERA
        if (DimensionUtils.hasPermissions(activity, *cameraPermissions)) {
            ToastUtils.openCamera(activity, 2000)
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, 100)
        }
    }
}
