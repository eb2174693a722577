/*
 * Builds a post's analytics parameters from its flags, adding is_friend only when someone other
 * than the user owns the post.
 */
package analytics

import app.analytics.TrackerComposite
import app.shared.AppUtils
import app.view.ViewLifeStylePost

class LifestyleParamsBuilder(val eventTrackingManager: TrackerComposite) {
    fun buildParams(item: ViewLifeStylePost): LinkedHashMap<String, Any> {
        val params = AppUtils.buildPostFlags(item)
        if (!item.isMyPost) params["is_friend"] = item.isFriend
        return params
    }
}
