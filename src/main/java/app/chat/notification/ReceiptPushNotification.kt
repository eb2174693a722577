/*
 * Builds a notification for a receipt prize push. The channel comes from
 * MessageType.selectOrSilent, given the injected holder's isDataAvailable() result. The tap Intent
 * goes through PushDispatcherActivity, which receives ReceiptListActivity's class name, the push
 * type, the prize uuid and ReceiptListActivity's arguments. The builder shows prize.title and
 * prize.body at maximum priority with auto-cancel. Unlike the call notifications, it uses
 * createNotificationWithIntent, which takes the Intent directly and has no PendingIntent lambda.
 */
package app.chat.notification

import android.content.Intent
import androidx.core.app.NotificationCompat
import app.chat2.RepositoryHolder
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.notification.selectOrSilent
import id.co.velrotro.app.R
import id.co.velrotro.app.base.push.PushDispatcherActivity
import id.co.velrotro.app.data.remote.response.CloudInvoiceWinPrize
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import org.koin.core.component.inject

class ReceiptPushNotification(
    private val prize: CloudInvoiceWinPrize,
    private val pushType: String
) : NotificationFactory {

    private val prizeService: RepositoryHolder by inject()

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotificationWithIntent(
            selectChannel = { NotificationType.MessageType.selectOrSilent(prizeService.isDataAvailable()) },
            intent = {
                PushDispatcherActivity.createIntent(
                    context = sender.context,
                    targetClass = ReceiptListActivity::class.java.name,
                    pushType = pushType,
                    notificationUuid = prize.uuid,
                    extras = ReceiptListActivity.createArgs(sender.context, -1, null),
                ).apply {
                    // NEW_TASK lets the activity start from a context that is not an activity.
                    // CLEAR_TOP removes any activities above an existing instance of the target in
                    // that task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            },
            builder = { builder ->
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setContentTitle(prize.title)
                builder.setContentText(prize.body)

                builder.setAutoCancel(true)
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

                builder
            }
        )
    }
}
