package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda
import asset.PermissionGroups

/**
 * If the permissions are granted, starts the call with the flag set (or shows the
 * no-connection alert); otherwise requests them with request code 6004.
 */
internal class ChatStoragePermissionAction(
    private val activity: ChatActivity,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val storagePermissions = PermissionGroups.STORAGE_PERMISSIONS
        // With permissions granted, the call starts only when video calls are enabled; otherwise
        // the alert is shown.
        if (app.util.DimensionUtils.hasPermissions(activity, *storagePermissions)) {
            if (activity.videoCallEnabled) {
                activity.startCall(true)
            } else {
                activity.showNoConnectionAlert()
            }
        } else {
            // The result arrives with code 6004, separate from the camera request's 6002.
            androidx.core.app.ActivityCompat.requestPermissions(activity, storagePermissions, 6004)
        }
    }
}
