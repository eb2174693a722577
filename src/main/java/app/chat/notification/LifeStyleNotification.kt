/*
 * Builds the notification for activity on a lifestyle post, with the actor's nickname as title and
 * a localized action line as text. A tap goes through PushDispatcherActivity to
 * LifeStylePostDetailActivity, carrying the post id, the author name and a composite notification
 * id. The server's message key picks one of five string resources, and an unknown key throws
 * before any image is requested. Avatar loading and the placeholder fallback work as in the
 * friend-joined notification.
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
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotification
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import os.OsEmptyState
import androidx.core.app.NotificationCompat
import org.koin.core.component.inject
import u6.h_2

class LifeStyleNotification(
    private val notification: CloudLifeStyleNotification,
    private val pushType: String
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
                    targetClass = LifeStylePostDetailActivity::class.java.name,
                    pushType = pushType,
                    notificationUuid = notification.uuid
                ).also {
                    // CLEAR_TASK together with NEW_TASK discards any existing task, so the detail
                    // screen becomes the root of a fresh one.
                    it.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    it.putExtra("key_post_id", notification.postId)
                    it.putExtra("key_author_name", notification.nickname)
                    it.putExtra("key_from_fcm", true)
                    // Joins the three ids with underscores. For example, postId 12, postCommentId
                    // 0 and postLikeId 5 give 12_0_5, and a null part appears as the text null.
                    it.putExtra(
                        "key_notification_id",
                        "${notification.postId}_${notification.postCommentId}_${notification.postLikeId}"
                    )
                }
            }
        ) { builder ->
            val message = notification.message
            // Each known key formats its resource with an empty string and trims the result, so a
            // placeholder at either end leaves no stray space. A resource like '%s liked your
            // post' would become 'liked your post'. Any other key throws IllegalArgumentException
            // out of the builder lambda.
            val content = when (message) {
                "SysMsg_PN_Lifestyle_SharePost" -> {
                    String.format(
                        OsEmptyState.getString(R.string.SysMsg_PN_Lifestyle_SharePost),
                        ""
                    ).trim()
                }
                "SysMsg_PN_Liked" -> {
                    String.format(
                        OsEmptyState.getString(R.string.SysMsg_PN_Liked),
                        ""
                    ).trim()
                }
                "SysMsg_PN_MentionedComment" -> {
                    String.format(
                        OsEmptyState.getString(R.string.SysMsg_PN_MentionedComment),
                        ""
                    ).trim()
                }
                "SysMsg_PN_Mentioned" -> {
                    String.format(
                        OsEmptyState.getString(R.string.SysMsg_PN_Mentioned),
                        ""
                    ).trim()
                }
                "SysMsg_PN_Commented" -> {
                    String.format(
                        OsEmptyState.getString(R.string.SysMsg_PN_Commented),
                        ""
                    ).trim()
                }
                else -> throw IllegalArgumentException("No This key ${notification.message}")
            }
            // This is reached only for an accepted message key, so an unknown key never triggers
            // an avatar request. The load blocks the calling thread and yields either a 20dp
            // square bitmap or a captured failure.
            val imageBitmap = runCatching {
                Glide.with(sender.context)
                    .asBitmap()
                    .load(notification.avatarUrl)
                    .apply(h_2.J())
                    .submit(
                        sender.context.toPx(20),
                        sender.context.toPx(20)
                    )
                    .get()
            }
            // A success sets the avatar as the large icon. A failure falls back to the
            // placeholder, and if that drawable is null, no large icon is set.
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
            builder.setPriority(2)
            // The title is the nickname as received, and the text is the trimmed action line.
            // Priority 2 is PRIORITY_MAX and visibility 0 is VISIBILITY_PRIVATE.
            builder.setContentTitle(notification.nickname)
            builder.setContentText(content)
            builder.setAutoCancel(true)
            builder.setCategory("msg")
            builder.setVisibility(0)
            builder
        }
    }
}
