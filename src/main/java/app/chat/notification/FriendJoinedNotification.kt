/*
 * Builds the notification shown when a friend joins, titled with the friend's nickname and using
 * their avatar as the large icon. A tap routes through PushDispatcherActivity to MainActivity,
 * carrying the push type and the joinFriend uuid. The channel comes from MessageType through
 * selectOrSilent, which is fed whether repositoryHolder reports data available.
 */
package app.chat.notification

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.chat2.RepositoryHolder
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.notification.selectOrSilent
import com.bumptech.glide.Glide
import app.util.dpToPx as toPx
import id.co.velrotro.app.R
import id.co.velrotro.app.base.push.PushDispatcherActivity
import id.co.velrotro.app.data.remote.response.CloudJoinFriend
import id.co.velrotro.app.page.main.MainActivity
import os.OsEmptyState
import androidx.core.app.NotificationCompat
import org.koin.core.component.inject
import u6.h_2

class FriendJoinedNotification(
    private val joinFriend: CloudJoinFriend,
    private val pushType: String
) : NotificationFactory {

    /**
     * Koin resolves this lazily, so the lookup first happens when selectChannel reads it.
     */
    private val repositoryHolder: RepositoryHolder by inject()

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotificationWithIntent(
            selectChannel = {
                NotificationType.MessageType.selectOrSilent(repositoryHolder.isDataAvailable())
            },
            intent = {
                PushDispatcherActivity.createIntent(
                    context = sender.context,
                    targetClass = MainActivity::class.java.name,
                    pushType = pushType,
                    notificationUuid = joinFriend.uuid
                ).also {
                    // If MainActivity is already in the task, CLEAR_TOP finishes the activities
                    // above it rather than stacking another copy on top. key_switch_tab then
                    // carries tab 0.
                    it.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    it.putExtra("key_switch_tab", 0)
                }
            }
        ) { builder ->
            val titleFormat = OsEmptyState.getString(R.string.SysMsg_PN_FriendJoined).format(
                joinFriend.nickname
            )

            // Loads the avatar synchronously as a 20dp square. get() blocks the calling thread,
            // and any failure is captured in the Result instead of being thrown.
            val imageBitmap = runCatching {
                Glide.with(sender.context)
                    .asBitmap()
                    .load(joinFriend.avatarUrl)
                    .apply(h_2.J())
                    .submit(
                        sender.context.toPx(20),
                        sender.context.toPx(20)
                    )
                    .get()
            }
            // Exactly one of the two branches runs, because a Result either succeeded or holds an
            // exception. If the placeholder drawable is null, no large icon is set at all.
            if (imageBitmap.isSuccess) {
                builder.setLargeIcon(imageBitmap.getOrNull())
            }
            // Fall back to the placeholder avatar when the avatar could not be loaded
            if (imageBitmap.exceptionOrNull() != null) {
                ContextCompat.getDrawable(sender.context, R.drawable.ic_avatar_placeholder)?.let {
                    builder.setLargeIcon(it.toBitmap())
                }
            }

            builder.setSmallIcon(R.drawable.ic_notification)
            // Priority 2 is PRIORITY_MAX. Visibility 0 further down is VISIBILITY_PRIVATE, which
            // hides the content on a secure lock screen.
            builder.setPriority(2)
            builder.setContentTitle(titleFormat)
            builder.setAutoCancel(true)
            builder.setCategory("msg")
            builder.setVisibility(0)
            builder
        }
    }
}
