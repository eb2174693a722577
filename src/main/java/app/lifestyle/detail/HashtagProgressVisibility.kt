/*
 * Sets the hashtag progress group visible or invisible from the given flag, through
 * setVisibleOrInvisible.
 */
package app.lifestyle.detail

import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class HashtagProgressVisibility(private val activity: LifeStylePostDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.binding.groupProgressBarHashtag.setVisibleOrInvisible(visible)
    }
}
