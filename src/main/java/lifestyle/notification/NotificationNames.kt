package lifestyle.notification

import androidx.paging.PagedList
import app.chat2.PostUseCase
import app.model.LifeStyleNotification
import app.repository.ExploreService

// The names under which the notification screen reaches the lifestyle repository, whose members
// keep the names they had in the shrunk build.

val PostUseCase.notificationRepository get() = lifeStyleRepository

fun ExploreService.setHasNewNotification(hasNew: Boolean) = setShowOnExplore(hasNew)

/** The stored notifications, newest first, as pages of 20. */
@Suppress("UNCHECKED_CAST")
fun ExploreService.getNotifications() = getPostPager() as io.reactivex.Flowable<PagedList<LifeStyleNotification>>
