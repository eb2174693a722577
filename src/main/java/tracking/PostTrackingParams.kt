package tracking

import app.shared.AppUtils
import app.view.ViewLifeStylePost

/** The post's flags as event properties; callers add is_friend where the post is not the user's. */
fun ViewLifeStylePost.toTrackingParams(): LinkedHashMap<String, Any> = AppUtils.buildPostFlags(this)
