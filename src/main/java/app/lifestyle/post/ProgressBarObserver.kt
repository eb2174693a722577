/*
 * Observer that shows the hashtag progress-bar group for true and hides it for false, on every
 * emission.
 */
package app.lifestyle.post

import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class ProgressBarObserver(
    private val activity: AddLifeStylePostActivity
) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        activity.binding.groupProgressBarHashtag.setVisibleOrInvisible(visible)
    }
}
