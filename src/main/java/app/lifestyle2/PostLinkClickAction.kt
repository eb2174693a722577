/*
 * Logs a post-link click event picked by the fragment's current page type. LoadingItem logs the
 * main event, ExploreCategory logs the explore event, and any other page logs nothing.
 */
package app.lifestyle2

import explore.ExploreItem

class PostLinkClickAction(private val owner: LifestyleFragment)
    : Function0<Unit> {
    override fun invoke() {
        when ((owner.lifestylePage)) {
            is ExploreItem.LoadingItem -> {
                owner.lifestyleTracker.eventTrackingManager.trackEvent("Lifestyle_Main_clickPostLink")
            }
            is ExploreItem.ExploreCategory -> {
                owner.exploreGridTracker.eventTrackingManager.trackEvent("Lifestyle_Explore_clickPostLink")
            }
            else -> Unit
        }
    }
}
