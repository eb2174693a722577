/*
 * Builds the post-status notification by delegating to
 * NotificationSender.createNotificationWithIntent. The notification uses the AddPostType channel
 * type, and its tap intent comes from MainActivity.IntentFactory.newTabIntent with tab 1. Inside
 * the builder lambda, the title string is chosen from the PostState.
 */
package unnamed

import android.app.Notification
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import androidx.core.app.NotificationCompat

/**
 * Builds the post-status notification. type must be ModelSerializer.instance, PostedState or
 * PostFailedState; any other value makes build throw.
 */
class PostNotification(val type: PostState) : NotificationFactory {

	override fun build(sender: NotificationSender): NotificationCompat.Builder {
		return NotificationSender.createNotificationWithIntent(
			sender,
			{ NotificationType.AddPostType },
			{
				// The intent lambda is passed to the sender rather than run here, so when it is
				// evaluated depends on createNotificationWithIntent.
				MainActivity.IntentFactory.newTabIntent(sender.context, 1, true)
			},
		) { builder ->
			builder.setSmallIcon(R.drawable.ic_notification)
			builder.setContentTitle(
				sender.context.getString(
					when (type) {
						// The when compares by equality against the three singletons; only
						// ModelSerializer.instance selects the in-progress title.
						ModelSerializer.instance -> {
							R.string.Post_PN_Posting
						}

						PostedState -> {
							R.string.Post_PN_Posted
						}

						PostFailedState -> {
							R.string.Post_PN_FailPost
						}

						else -> throw Exception("unknown type!")
					}
				)
			)
			builder.setAutoCancel(type != ModelSerializer.instance) // remove auto cancel for notification posting
			// The value 0 equals NotificationCompat.PRIORITY_DEFAULT.
			builder.setPriority(0)
			builder.setCategory(Notification.CATEGORY_SOCIAL)
			// The lambda returns the configured builder as its result.
			builder
		}
	}
}
