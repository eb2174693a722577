/*
 * Compares the measured height of the content layout with the header height plus the content
 * padding. When everything already fits, it clears the app bar's CoordinatorLayout behavior so the
 * bar no longer scrolls.
 */
package app.chatinfo.sheet

import androidx.coordinatorlayout.widget.CoordinatorLayout
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class ContentPaddingAdjuster(private val activity: UserProfileActivity) : Function0<Unit> {
    override fun invoke() {
        val flag = UserProfileActivity.INITIAL_VALUE
        val expandableSpace = activity.binding.contentLayout.height
        val headerHeight = activity.binding.header.root.height
        val scrollViewTop =
            activity.binding.contentLayout.paddingTop + headerHeight
        val scrollViewBottom = activity.binding.contentLayout.paddingBottom + scrollViewTop

        // Drop the app bar's scroll behavior when the content already fits
        if (expandableSpace >= scrollViewBottom) {
            val newLayoutParams = activity.binding.appBarLayout.layoutParams
            (newLayoutParams as CoordinatorLayout.LayoutParams).behavior = null
        }
    }
}
