/*
 * Builds a low-priority service notification titled with the given text, on the channel
 * ServiceFallbackProvider returns. Tapping it opens ChatActivity for chatId as a distinct channel.
 * Unlike PushNotificationSpec, the builder sets no content text, large icon or auto-cancel; only
 * the small icon, title, category, priority and private visibility are set.
 */
package app.chat.notification

import androidx.core.app.NotificationCompat
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.notification.NotificationFactory
import app.notification.NotificationSender
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import org.koin.core.component.KoinComponent

class ServiceNotificationSpec(
    private val chatId: Int,
    private val title: String
) : NotificationFactory, KoinComponent {

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotificationWithIntent(
            selectChannel = ServiceFallbackProvider,
            intent = {
                ChatActivity.Navigator.createIntent(
                    sender.context,
                    CreateChannelRequest2(
                        name = "",
                        avatar = "",
                        userIds = emptyList(),
                        channelId = chatId,
                        channelType = ChannelType.DistinctChannelType
                    )
                )
            },
            builder = { builder ->
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setPriority(NotificationCompat.PRIORITY_LOW)
                builder.setContentTitle(title)
                builder.setCategory("service")
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                builder
            }
        )
    }
}
