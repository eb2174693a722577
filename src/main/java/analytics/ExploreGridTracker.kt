/*
 * Sends the explore grid page-view event and builds the parameter map for a post opened from the
 * grid; both carry the category.
 */
package analytics

import app.analytics.TrackerComposite
import app.shared.AppUtils
import app.view.ViewLifeStylePost

class ExploreGridTracker(val eventTrackingManager: TrackerComposite) {

    fun trackExploreGridView(viewTime: String?, category: String) {
        eventTrackingManager.trackEventWithProperties(
            "Lifestyle_ExploreGrid_PageView",
            linkedMapOf(
                "view_time" to viewTime,
                "category"  to category
            ) as Map<String, Any>
        )
    }

    companion object {
        fun buildExploreParams(item: ViewLifeStylePost, category: String): LinkedHashMap<String, Any> {
            val params = AppUtils.buildPostFlags(item)
            // is_friend is added only for posts the user does not own. Category is written last,
            // so any category value from buildPostFlags is replaced.
            if (!item.isMyPost) params["is_friend"] = item.isFriend
            params["category"] = category
            return params
        }
    }
}
