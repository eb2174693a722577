/*
 * Builds a logged-out notification whose tap restarts the app from SplashActivity, routed through
 * PushDispatcherActivity in a fresh task. Title and text come from fixed string resources, so the
 * only server data it carries is the push type and uuid passed to the intent.
 */
package app.chat.notification

import androidx.core.app.NotificationCompat
import android.content.Intent
import app.chat2.RepositoryHolder
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.notification.selectOrSilent
import id.co.velrotro.app.R
import id.co.velrotro.app.base.push.PushDispatcherActivity
import id.co.velrotro.app.page.SplashActivity
import os.OsEmptyState
import org.koin.core.component.inject

class LoggedOutNotification(
    private val pushType: String,
    private val uuid: String
) : NotificationFactory {

    private val repositoryHolder: RepositoryHolder by inject()

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotificationWithIntent(
            selectChannel = {
                NotificationType.MessageType.selectOrSilent(repositoryHolder.isDataAvailable())
            },
            intent = {
                PushDispatcherActivity.createIntent(
                    context = sender.context,
                    targetClass = SplashActivity::class.java.name,
                    pushType = pushType,
                    notificationUuid = uuid
                ).also {
                    // CLEAR_TASK together with NEW_TASK discards any screens left in the app's
                    // task, so the splash screen becomes its only activity.
                    it.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    it.putExtra("key_from_notification", true)
                }
            }
        ) { builder ->
            val title = OsEmptyState.getString(R.string.SysMsgTitle_PN_LoggedOut)

            val content = OsEmptyState.getString(R.string.SysMsgContent_PN_LoggedOut)
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setPriority(1)
            // The big text style repeats title and content for the expanded view, while
            // setContentTitle and setContentText fill the collapsed view. Unlike the other
            // builders here, this one sets no visibility, so the builder's default applies.
            val bigTextStyle = NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title)
            builder.setStyle(bigTextStyle)
            builder.setContentTitle(title)
            builder.setContentText(content)
            builder.setCategory("msg")
            builder.setAutoCancel(true)
            builder
        }
    }
}
