package id.co.velrotro.app.data.remote.mqtt

import android.app.Notification
import android.app.NotificationManager
import app.utils.NotificationUtil
import app.utils.hasMessageNotification

/** Posts [notification] under [tag] and [id]; [defaults] is the shrunk build's default-argument mask, not used. */
internal fun NotificationUtil.show(notification: Notification, id: Int, tag: String?, defaults: Int) = notify(notification, id, tag)

/** Whether a message notification (other than the summary -1001) is still shown. */
internal fun NotificationUtil.hasMessageNotifications(manager: NotificationManager): Boolean = manager.hasMessageNotification()
