/*
 * Handles tab selection in the portal by taking the page fragment at the tab's position from the
 * portal adapter. It logs a click event for that fragment's type and, if the fragment is added,
 * shows Lifestyle's new-post view or reloads Explore.
 */
package explore

import analytics.EventScreenTracker
import app.lifestyle.explore.LifestyleExploreFragment
import app.lifestyle2.LifestyleFragment
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(
  private val analytics: EventScreenTracker,
  private val portal: LifestylePortalFragment
) : TabLayout.OnTabSelectedListener {

  override fun onTabReselected(tab: TabLayout.Tab) {}

  override fun onTabUnselected(tab: TabLayout.Tab) {}

  override fun onTabSelected(tab: TabLayout.Tab): Unit {
    val pos = tab.position
    // This relies on tab positions matching adapter page positions, as set up by the portal's
    // TabLayoutMediator.
    val fragment = portal.adapter.fragments[pos]

    when (fragment) {
      is LifestyleFragment -> {
        analytics.eventTrackingManager.trackEvent("Lifestyle_Main_clickLifestyle")

        if (fragment.isAdded) {
          fragment.updateNewPostView(showNewPostView = true)
        }
      }
      is LifestyleExploreFragment -> {
        analytics.eventTrackingManager.trackEvent("Lifestyle_Main_clickExplore")

        if (fragment.isAdded) {
          fragment.reloadContent()
        }
      }
    }
  }
}
