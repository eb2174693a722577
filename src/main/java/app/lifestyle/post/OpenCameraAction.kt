/*
 * When camera permissions are held, it opens CameraCaptureActivity through the activity's media
 * launcher. Otherwise it requests those permissions.
 */
package app.lifestyle.post

import android.content.Intent
import app.util.DimensionUtils
import asset.PermissionGroups
import app.items.PermissionRequester
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureEvent
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class OpenCameraAction(
    private val activity: AddLifeStylePostActivity
) : Function0<Unit> {

    override fun invoke() {
        val required = PermissionGroups.CAMERA_PERMISSIONS
        if (DimensionUtils.hasPermissions(activity, *required)) {
            // The mode extra depends on the photos already chosen: CameraCaptureCancelled when the
            // adapter holds any, and CameraCaptureClosed when it is empty.
            val mode = if (activity.photoAdapter.photos.isNotEmpty()) {
                CameraCaptureEvent.CameraCaptureCancelled
            } else {
                CameraCaptureEvent.CameraCaptureClosed
            }
            val intent = Intent(activity, CameraCaptureActivity::class.java)
            intent.putExtra("key_mode", mode)
            // Editing is always allowed for a capture started from here.
            intent.putExtra("key_allow_edit", true)
            activity.mediaLauncher.launch(intent)
        } else {
            // The result returns with request code 1222. Nothing in this method opens the camera
            // after the permission is granted.
            PermissionRequester.requestPermissions(
                activity,
                required,
                1222
            )
        }
    }
}
