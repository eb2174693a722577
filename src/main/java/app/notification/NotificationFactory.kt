/*
 * Turns a NotificationSender into a notification builder; NotificationSender.buildNotification
 * calls it with a sender built from App.instance.
 */
package app.notification

import androidx.core.app.NotificationCompat
import org.koin.core.component.KoinComponent

interface NotificationFactory : KoinComponent {
    fun build(sender: NotificationSender): NotificationCompat.Builder
}
