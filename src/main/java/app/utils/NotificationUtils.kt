package app.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.chat.message.VoIPData
import androidx.core.app.Person

/** The notification helpers of NotificationUtil.kt, under the name their callers use. */
object NotificationUtil {
    fun notificationManager(context: Context): NotificationManager = context.notificationManager()

    fun notify(notification: Notification, id: Int = System.currentTimeMillis().toInt(), tag: String? = null) =
        app.utils.notify(notification, id, tag)

    fun toNotificationCompat(data: VoIPData, context: Context): Person = data.toNotificationCompat(context)
}

/** Posts this notification under the id and tag given, as [notify] does. */
fun Notification.notify(id: Int = System.currentTimeMillis().toInt(), tag: String? = null) = notify(this, id, tag)
