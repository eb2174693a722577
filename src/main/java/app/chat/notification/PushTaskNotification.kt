/*
 * Builds a notification for a server-defined push task, taking the title, body and optional image
 * straight from the CloudPushTaskNotification. A tap opens PushDispatcherActivity with the push
 * type, task id, uuid and the whole notification object, leaving the routing to that activity. The
 * notify type and destination page are logged before building.
 */
package app.chat.notification

import android.content.Intent
import android.graphics.Bitmap
import app.chat2.RepositoryHolder
import app.log.Logger2
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.notification.selectOrSilent
import asset.AssetUrlResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import id.co.velrotro.app.R
import id.co.velrotro.app.base.push.PushDispatcherActivity
import id.co.velrotro.app.data.remote.response.CloudPushTaskNotification
import androidx.core.app.NotificationCompat
import org.koin.core.component.inject

class PushTaskNotification(
    val notification: CloudPushTaskNotification,
    private val pushType: String
) : NotificationFactory {

    private val repositoryHolder: RepositoryHolder by inject()

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        // The lambda only rebinds notification under the same name. Its return exits build itself
        // with the created builder.
        notification.let { notification ->
            Logger2.debug("[push_task]: notifyType is ${notification.notifyType}")
            Logger2.debug(
                "[push_task]: destinationPage is ${notification.destinationPage.page}, action is ${notification.destinationPage.action}"
            )
            return sender.createNotificationWithIntent(
                selectChannel = {
                    NotificationType.MessageType.selectOrSilent(repositoryHolder.isDataAvailable())
                },
                intent = {
                    Intent(sender.context, PushDispatcherActivity::class.java).apply {
                        putExtra("key_push_type", pushType)
                        putExtra("key_push_task_id", notification.pushTaskId)
                        putExtra("key_notification_uuid", notification.uuid)
                        putExtra("key_cloud_push_task_notification", notification)
                    }
                }
            ) { builder ->
                var bitmap: Bitmap? = null
                // A null or empty image skips the load. Otherwise the URL is resolved through
                // AssetUrlResolver and loaded at original size, which blocks the calling thread,
                // and any failure becomes null.
                notification.image.let {
                    if (it.isNullOrEmpty()) {
                        return@let
                    }
                    bitmap = runCatching {
                        Glide.with(sender.context)
                            .asBitmap()
                            .load(AssetUrlResolver.resolveAssetUrl(it))
                            .submit(
                                Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL
                            )
                            .get()
                    }.getOrNull()
                }

                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setPriority(2)
                builder.setContentTitle(notification.title)
                val bigTextStyle = NotificationCompat.BigTextStyle().bigText(notification.content)
                builder.setStyle(bigTextStyle)
                builder.setContentText(notification.content)
                // When bitmap is null, either because there was no image or because the load
                // failed, the notification has no large icon; no placeholder is used.
                builder.setLargeIcon(bitmap)
                builder.setAutoCancel(true)
                builder.setCategory("msg")
                builder.setVisibility(0)
                builder
            }
        }
    }
}
