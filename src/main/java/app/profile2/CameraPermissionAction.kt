/*
 * If the camera permissions are granted, it opens the camera for the profile settings activity and
 * dismisses the bottom sheet when there is one. Otherwise it requests those permissions with code
 * 100, and the answer arrives in the activity's permission result callback.
 */
package app.profile2

import asset.PermissionGroups
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity
import androidx.core.app.ActivityCompat
import f50.ImagePicker as ToastUtils
import app.util.DimensionUtils

internal class CameraPermissionAction(private val activity: SettingProfileActivity) : () -> Unit {
    override fun invoke() {
        val a = activity

        if (DimensionUtils.hasPermissions(a, *PermissionGroups.CAMERA)) {
            ToastUtils.openCamera(a, 2000)
            a.bottomSheet?.dismiss()
        } else {
            ActivityCompat.requestPermissions(
                a,
                PermissionGroups.CAMERA,
                100,
            )
        }
    }
}
