package app.chat.notification

import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import n2.d0_2
import n2.u_2

/**
 * Fallback notification with no payload.
 */
class DefaultNotification :
    NotificationFactory {

    /**
     * The channel is always MessageType, regardless of repository data availability.
     */
    override fun build(sender: NotificationSender): u_2 {
        return sender.createNotificationWithIntent(
            selectChannel = {
                NotificationType.MessageType
            },
            intent = {
                MainActivity.IntentFactory.newTabIntent(sender.context, 0, false)
            }
        ) { builder ->
            builder.x.icon = R.drawable.ic_notification
            builder.k = 1
            builder.e(
                16,
                true
            )
            builder.q = "msg"
            builder.t = 0
            builder.n = "message"
            builder.o = true
            builder.v = 2
            builder.h(d0_2())
            builder
        }
    }
}
