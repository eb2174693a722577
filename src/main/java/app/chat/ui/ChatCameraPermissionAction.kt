package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda
import asset.PermissionGroups

/**
 * If the permissions are granted, starts the call with the flag cleared (or shows the
 * no-connection alert); otherwise requests them with request code 6002.
 */
internal class ChatCameraPermissionAction(
    private val activity: ChatActivity,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val cameraPermissions = PermissionGroups.CAMERA_PERMISSIONS
        // With permissions granted, the call starts only when video calls are enabled; otherwise
        // the alert is shown.
        if (app.util.DimensionUtils.hasPermissions(activity, *cameraPermissions)) {
            if (activity.videoCallEnabled) {
                activity.startCall(false)
            } else {
                activity.showNoConnectionAlert()
            }
        } else {
            // The result arrives with code 6002, separate from the storage request's 6004.
            androidx.core.app.ActivityCompat.requestPermissions(activity, cameraPermissions, 6002)
        }
    }
}
