package lifestyle.notification

import app.action.setVisibleOrGone
import app.model.LifeStyleNotification
import id.co.velrotro.app.page.main.lifestyle.notification.LifeStylePostNotificationActivity
import androidx.paging.PagedList

/**
 * Observer for the notifications list from the view model.
 *
 * Shows either the list or the empty placeholder and hands non-empty lists to the adapter.
 */
internal class NotificationListObserver(
    private val activity: LifeStylePostNotificationActivity,
) : (PagedList<LifeStyleNotification>) -> Unit {

    /**
     * An empty list only swaps visibility; it is never submitted, so the adapter keeps its
     * previous rows hidden behind the placeholder until a non-empty list arrives.
     */
    override fun invoke(t: PagedList<LifeStyleNotification>) {
        // Toggle recycler visibility based on whether the list is empty
        activity.binding.recyclerNotification.setVisibleOrGone(t.isNotEmpty())
        // Toggle "no items" placeholder based on whether the list is empty
        activity.binding.textNoNotifications.setVisibleOrGone(t.isEmpty())
        // Push new items into the adapter only when there are items
        if (t.isNotEmpty()) {
            activity.adapter.submitList(t)
        }
    }
}
