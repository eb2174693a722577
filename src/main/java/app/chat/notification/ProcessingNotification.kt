/*
 * Builds a plain processing status notification on the CallStatusType channel. Both intent lambdas
 * return null, so a tap opens nothing. The builder sets only the icon, low priority, the
 * VOIP_PN_Processing title, auto-cancel, the message category and private visibility, with no body
 * text.
 */
package app.chat.notification

import androidx.core.app.NotificationCompat
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import id.co.velrotro.app.R
import os.OsEmptyState

class ProcessingNotification : NotificationFactory {

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotification(
            channelStrategy = { NotificationType.CallStatusType },
            onIntent = { null },
            onPendingIntent = { null },
            onBuilder = { builder ->
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setPriority(NotificationCompat.PRIORITY_LOW)
                builder.setContentTitle(OsEmptyState.getString(R.string.VOIP_PN_Processing))
                builder.setAutoCancel(true)
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                builder
            }
        )
    }
}
