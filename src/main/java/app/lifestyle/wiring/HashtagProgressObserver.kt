/*
 * Mirrors a Boolean loading flag onto the hashtag progress bar group, visible for true and not for
 * false.
 */
package app.lifestyle.wiring

import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class HashtagProgressObserver(
    private val activity: EditLifeStylePostActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.binding.groupProgressBarHashtag.setVisibleOrInvisible(value)
    }
}
