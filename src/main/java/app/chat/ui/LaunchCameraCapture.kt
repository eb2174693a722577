/*
 * Opens the camera capture screen from the chat when the camera permission group is already held,
 * and otherwise asks for it, so the user has to act again after granting.
 */
package app.chat.ui

import android.content.Intent
import androidx.core.app.ActivityCompat
import asset.PermissionGroups
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureEvent

class LaunchCameraCapture(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        val permissions = PermissionGroups.CAMERA
        if (app.util.DimensionUtils.hasPermissions(activity, *permissions)) {
            val intent = Intent(activity, CameraCaptureActivity::class.java)
            // These extras give the capture screen its mode and turn editing off; the keys must
            // match the ones that screen reads.
            intent.putExtra("key_mode", CameraCaptureEvent.CameraCaptureConfirmed)
            intent.putExtra("key_allow_edit", false)
            activity.externalLauncher.launch(intent)
        } else {
            // The grant result comes back through the activity's onRequestPermissionsResult with
            // this request code; nothing is launched here.
            ActivityCompat.requestPermissions(activity, permissions, 6001)
        }
    }
}
