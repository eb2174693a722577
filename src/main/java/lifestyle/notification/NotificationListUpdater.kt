/*
 * Takes each paged list it receives and passes it to the view model's notifications holder through
 * its i call.
 */
package lifestyle.notification

import androidx.lifecycle.i
import app.model.LifeStyleNotification
import androidx.paging.PagedList

class NotificationListUpdater(private val viewModel: LifeStyleNotificationViewModel) : (PagedList<LifeStyleNotification>) -> Unit {
    override fun invoke(p1: PagedList<LifeStyleNotification>) {
        viewModel.notifications.i(p1)
    }
}
