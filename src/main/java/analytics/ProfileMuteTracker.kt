/*
 * Builds post parameters with the same is_friend rule as the lifestyle builders and sends the
 * profile mute and unmute click events.
 */
package analytics

import app.analytics.TrackerComposite
import app.shared.AppUtils
import app.view.ViewLifeStylePost

class ProfileMuteTracker(val eventTrackingManager: TrackerComposite) {
    fun buildParams(item: ViewLifeStylePost): LinkedHashMap<String, Any> {
        val params = AppUtils.buildPostFlags(item)
        if (!item.isMyPost) params["is_friend"] = item.isFriend
        return params
    }

    /**
     * Mute and unmute send bare event names with no properties.
     */
    fun trackMuteClick() {
        eventTrackingManager.trackEvent("Profile_Lifestyle_clickMute")
    }

    fun trackUnmuteClick() {
        eventTrackingManager.trackEvent("Profile_Lifestyle_clickUnmute")
    }
}
