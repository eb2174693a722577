package analytics

import app.analytics.TrackerComposite
import app.shared.AppUtils
import app.view.ViewLifeStylePost

/**
 * Holds a tracker but defines no events or parameters of its own.
 */
class LifestyleTracker(val eventTrackingManager: TrackerComposite) {
    /** The post's flags; is_friend only for posts the user does not own. */
    fun buildParams(item: ViewLifeStylePost): LinkedHashMap<String, Any> {
        val params = AppUtils.buildPostFlags(item)
        if (!item.isMyPost) params["is_friend"] = item.isFriend
        return params
    }
}
