/*
 * Builds a message notification for a cloud push task through
 * NotificationSender.createNotificationWithIntent, which receives three lambdas. The channel
 * lambda picks the message type or a silent one depending on whether RepositoryHolder reports data
 * available. The intent lambda opens PushDispatcherActivity carrying the push type, task id, uuid,
 * the whole notification and a timestamp. The builder lambda fills in title, big text, icon and
 * flags.
 */
package app.chat.notification

import android.content.Intent
import androidx.core.app.NotificationCompat
import asset.AssetUrlResolver
import app.chat2.RepositoryHolder
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.notification.selectOrSilent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import id.co.velrotro.app.R
import id.co.velrotro.app.base.push.PushDispatcherActivity
import id.co.velrotro.app.data.remote.response.CloudPushTaskV2Notification
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PushNotificationSpec(
    private val notification: CloudPushTaskV2Notification,
    private val pushType: String
) : NotificationFactory, KoinComponent {

    /**
     * RepositoryHolder is resolved from Koin on first access and then cached by lazy, so creating
     * the spec does not touch the dependency until the channel is selected.
     */
    private val lazyPushService = lazy { get<RepositoryHolder>() }

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotificationWithIntent(
            selectChannel = {
                NotificationType.MessageType.selectOrSilent(lazyPushService.value.isDataAvailable())
            },
            intent = {
                Intent(sender.context, PushDispatcherActivity::class.java).apply {
                    putExtra("key_push_type", pushType)
                    putExtra("key_push_task_id", notification.pushTaskId.toInt())
                    putExtra("key_notification_uuid", notification.uuid)
                    putExtra("key_cloud_push_task_v2_notification", notification)
                    // The time is taken when the intent lambda runs, not when the push arrived.
                    putExtra("key_cloud_push_task_v2_timestamp", System.currentTimeMillis())
                }
            },
            builder = { builder ->
                val iconUrl = notification.imageUrl.takeIf { !it.isNullOrEmpty() }
                // The large icon is loaded synchronously; a failed load leaves it empty
                val iconBitmap = if (iconUrl != null) {
                    // submit().get() blocks until the full-size bitmap is decoded; runCatching
                    // turns any thrown exception into null instead of aborting the whole
                    // notification.
                    runCatching {
                        Glide.with(sender.context)
                            .asBitmap()
                            .load(AssetUrlResolver.resolveAssetUrl(notification.imageUrl!!))
                            .submit(SIZE_ORIGINAL, SIZE_ORIGINAL)
                            .get()
                    }.getOrNull()
                } else null
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setContentTitle(notification.title)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.content))
                builder.setContentText(notification.content)
                builder.setLargeIcon(iconBitmap)
                builder.setAutoCancel(true)
                builder.setCategory("msg")
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                builder
            }
        )
    }
}
