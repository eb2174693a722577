/*
 * Sends inForeground true when the value truncates to 0, for example 0.4, and false otherwise, but
 * only while the post item's mute layout is visible.
 */
package app.lifestyle.detail

import android.view.View
import app.feed.ui.layoutMute
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

internal class MuteVisibilityObserver(
    private val activity: LifeStylePostDetailActivity
) : (Number) -> Unit {
    override fun invoke(isOpaque: Number) {
        activity.postItem.also {
            // Only report while the mute toggle is shown
            if (it?.binding?.layoutMute?.visibility == View.VISIBLE) {
                activity.appLifecycleCallback.inForeground.onNext(isOpaque.toInt() == 0)
            }
        }
    }
}
