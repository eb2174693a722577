/*
 * Handles a tap on a notification: it records a click event through the tracker resolved from the
 * activity, then starts the post detail screen for that item.
 */
package lifestyle.notification

import analytics.EventScreenTracker
import app.model.LifeStyleNotification
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.notification.LifeStylePostNotificationActivity
import org.koin.android.ext.android.get

class NotificationClickHandler(
    private val activity: LifeStylePostNotificationActivity,
) : (LifeStyleNotification) -> Unit {
    override fun invoke(item: LifeStyleNotification) {
        activity.get<EventScreenTracker>()
            .eventTrackingManager
            .trackEvent("Lifestyle_Notification_clickNotification")
        // The launcher receives the item's post id and its notification id.
        LifeStylePostDetailActivity.Launcher.start(
            activity = activity,
            postId = item.postId,
            notificationId = item.notificationId
        )
    }
}
