/*
 * Handles taps on the floating button's close view. It logs "Main_closeEvent" with the current
 * tab's category, applies setHiddenOrInvisible(false) to the layout and clears the shared flag.
 * For "normal" items only, it marks the id closed so FloatingButtonBinder keeps them off
 * afterwards. "always" items are not recorded and show again when next bound.
 */
package id.co.velrotro.app.page.main

import main.events
import main.preferences
import android.view.View
import app.action.setHiddenOrInvisible
import ads.Ad
import app.analytics.TrackerComposite
import app.binding.MediaManagementBinding
import id.co.velrotro.app.widget.FixedViewPager

class MgmCloseListener(
    private val activity: MainActivity,
    private val item: Ad,
) : (View) -> Unit {
    override fun invoke(it: View) {
        (activity.tracker.target as TrackerComposite).trackEventWithProperties(
            "Main_closeEvent",
            mapOf(
                "page" to MainActivity.tabForIndex(activity, (activity.binding.imagePhoto as FixedViewPager).currentItem).symbols,
            ),
        )
        (activity.binding.imageCancel as MediaManagementBinding).layout.setHiddenOrInvisible(false)
        MainActivity.floatingVisible = false
        if (item.displayType == "normal") {
            activity.mainViewModel.preferences.events.markClosed(item.id)
        }
    }
}
