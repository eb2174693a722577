package app.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.chat.message.VoIPData
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import id.co.velrotro.app.base.App

/** The notification helpers of NotificationUtil.kt, under the name their callers use. */
object NotificationUtil {
    fun notificationManager(context: Context): NotificationManager = context.notificationManager()

    fun notify(notification: Notification, id: Int = System.currentTimeMillis().toInt(), tag: String? = null) =
        app.utils.notify(notification, id, tag)

    /** The shrunk call's form: [mask] is its default-argument mask (the context left to its default). */
    fun notify(notification: Notification, id: Int, tag: String?, mask: Int) = notify(notification, id, tag)

    /** Removes the conversation notification of this channel (tag "message"). */
    fun cancelNotification(channelId: Int) = NotificationManagerCompat.from(App.instance!!).cancel("message", channelId)

    fun toNotificationCompat(data: VoIPData, context: Context): Person = data.toNotificationCompat(context)
}

/** Posts this notification under the id and tag given, as [notify] does. */
fun Notification.notify(id: Int = System.currentTimeMillis().toInt(), tag: String? = null) = notify(this, id, tag)
