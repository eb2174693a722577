/*
 * On each Int, posts a like-toggled feed event for the activity's post; the number itself goes
 * unused.
 */
package app.lifestyle.detail

import app.event.FeedEvent
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class LikesCountLambda(private val activity: LifeStylePostDetailActivity) : (Any?) -> Unit {
    override fun invoke(p1 : Any?) {
        p1 as Int
        activity.eventBus.post(FeedEvent.PostLikeToggled(activity.postId))
    }
}
