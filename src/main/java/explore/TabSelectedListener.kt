package explore

import analytics.EventScreenTracker
import app.lifestyle.explore.LifestyleExploreFragment
import app.lifestyle2.LifestyleFragment
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(
  private val analytics: EventScreenTracker,
  private val portal: LifestylePortalFragment
) : TabLayout.d_2 {

  override fun a() {}

  override fun c() {}

  override fun b(tab: TabLayout.g_2): Unit {
    val pos = tab.e
    // Indexes the portal adapter's list by the selected tab's position. A null or other entry
    // matches no branch and logs nothing.
    val fragment = portal.adapter.fragments[pos]

    when (fragment) {
      is LifestyleFragment -> {
        analytics.logger.trackEvent("Lifestyle_Main_clickLifestyle")

        // Only fragments attached to a host are updated.
        if (fragment.isAdded) {
          fragment.updateNewPostView(showNewPostView = true)
        }
      }
      is LifestyleExploreFragment -> {
        analytics.logger.trackEvent("Lifestyle_Main_clickExplore")

        if (fragment.isAdded) {
          fragment.reloadContent()
        }
      }
    }
  }
}
