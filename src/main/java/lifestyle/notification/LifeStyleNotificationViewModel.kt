package lifestyle.notification

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.PostUseCase
import app.model.LifeStyleNotification
import androidx.paging.PagedList

/**
 * liveNotifications is the same object as notifications, not a read-only copy, so observers of
 * either see every update.
 */
class LifeStyleNotificationViewModel(
    private val lifeStyleUseCase: PostUseCase
) : BaseViewModel() {

    // Holder for the current list of notifications.
    val notifications = MutableLiveData<PagedList<LifeStyleNotification>>()

    // Exposed for UI components (e.g., RecyclerView adapter) to observe.
    val liveNotifications = notifications

    val notificationUseCase get() = lifeStyleUseCase


}
