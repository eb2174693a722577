/*
 * Builds the summary notification for the message group. It uses the MessageType channel directly,
 * without the selectOrSilent step, and a tap opens MainActivity through its tab intent. It sets no
 * title or text, so the empty InboxStyle and the group flags define it.
 */
package app.chat.notification

import androidx.core.app.NotificationCompat
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity

class DefaultNotification :
    NotificationFactory {

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotificationWithIntent(
            selectChannel = {
                NotificationType.MessageType
            },
            intent = {
                MainActivity.IntentFactory.newTabIntent(sender.context, 0, false)
            }
        ) { builder ->
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setPriority(1)
            builder.setAutoCancel(true)
            builder.setCategory("msg")
            builder.setVisibility(0)
            builder.setGroup("message")
            // This notification is the summary of the message group. Group alert behavior 2
            // (GROUP_ALERT_CHILDREN) keeps the summary silent, so only the child notifications
            // alert.
            builder.setGroupSummary(true)
            builder.setGroupAlertBehavior(2)
            builder.setStyle(NotificationCompat.InboxStyle())
            builder
        }
    }
}
