/*
 * Builds the analytics parameters for a post reached through a hashtag: the post's flags and the
 * hashtag, plus is_friend for other users' posts.
 */
package analytics

import app.analytics.TrackerComposite
import app.shared.AppUtils
import app.view.ViewLifeStylePost

class HashtagParamsBuilder(val eventTrackingManager: TrackerComposite) {

    companion object {
        fun buildHashtagParams(item: ViewLifeStylePost, hashtag: String): LinkedHashMap<String, Any> {
            val params = AppUtils.buildPostFlags(item)
            params["hashtag"] = hashtag
            if (!item.isMyPost) params["is_friend"] = item.isFriend
            return params
        }
    }
}
