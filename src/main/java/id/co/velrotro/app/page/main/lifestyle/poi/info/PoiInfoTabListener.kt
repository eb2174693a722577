/*
 * Handles tab selection on the POI screen. It logs an event for the Nearby tab, then asks the
 * selected page's LifestyleFragment to update its new-post view. It reads the activity's public
 * analytics and pagerAdapter fields, and skips the fragment lookup while pagerAdapter is null.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.info

import com.google.android.material.tabs.TabLayout
import app.lifestyle2.LifestyleFragment

class PoiInfoTabListener(
    private val activity: PoiInfoActivity
): TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabSelected(tab: TabLayout.Tab) {
        with(tab.position) {
            if (this == PoiInfoPagerAdapter.PoiInfoTab.Nearby.ordinal) {
                activity.analytics.eventTrackingManager.trackEvent("Lifestyle_Location_clickNearby")
            }
            // The pager adapter tags its fragments with "f" followed by the item id
            val frag = activity.pagerAdapter?.run {
                // Uses the position as the item id, matching the adapter's default getItemId. For
                // example, position 1 looks up tag "f1".
                activity.supportFragmentManager.findFragmentByTag("f${this@with.toLong()}")
            }
            (frag as? LifestyleFragment)?.updateNewPostView(true)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
