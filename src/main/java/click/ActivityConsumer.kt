package click

import androidx.core.app.ActivityCompat
import app.util.DimensionUtils
import asset.PermissionGroups
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

/**
 * The share button of the receive-shared screen (kind 28): with storage access the shared intent
 * is sent to the picked chats; without it access is asked for (request 5998), and the screen
 * sends once it is granted.
 */
class ActivityConsumer(val kind: Int, private val activity: ReceiveSharedActivity) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(click: Any) {
        if (DimensionUtils.hasPermissions(activity, *PermissionGroups.FILE)) {
            activity.handleIncomingIntent(activity.intent)
        } else {
            ActivityCompat.requestPermissions(activity, PermissionGroups.FILE, 5998)
        }
    }
}
