/*
 * Turns a NotificationFactory into a built Notification through
 * NotificationSender.buildNotification. A PostNotification is posted through
 * NotificationUtil.notify with the fixed number 11 and a null third argument.
 */
package app.notification

import android.app.Notification
import app.utils.NotificationUtil
import unnamed.PostNotification

fun NotificationFactory.toNotification(): Notification = NotificationSender.buildNotification(this).build()

fun PostNotification.notify() {
    NotificationUtil.notify(toNotification(), 11, null)
}

/** Posts [notification] the same way as [PostNotification.notify]. */
@JvmName("notifyOf")
fun notify(notification: PostNotification) = notification.notify()
