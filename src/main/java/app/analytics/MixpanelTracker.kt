package app.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import id.co.velrotro.app.R
import org.json.JSONObject

class MixpanelTracker(context: Context) : Tracker {

    /**
     * Null when no instance could be created, for example without the INTERNET permission. Every
     * method below then throws NullPointerException through !!.
     */
    private val mixpanel: MixpanelAPI?

    init {
        val token = context.getString(R.string.key_mixpanel)
        // One instance per token and application context, shared by activity and service
        // contexts; MixpanelAPI creates it only with the INTERNET permission.
        mixpanel = MixpanelAPI.getInstance(context, token, false)
    }

    override fun trackEventWithProperties(eventName: String, eventMap: Map<String, Any>) {
        mixpanel!!.track(eventName, JSONObject(eventMap))
    }

    override fun identify(userId: String) {
        val mixpanel = mixpanel!!
        mixpanel.identify(userId, true)
        with(mixpanel.people) {
            // Skipped while tracking is opted out or the user id is not the events' distinct id.
            identify(userId)
            // The user id is also stored as the "name" property.
            set("name", userId)
        }
    }

    override fun clear() {
        // Flushes, clears the stored identity and anonymous updates, and flushes again.
        mixpanel!!.reset()
    }

    override fun setUserProperties(propertiesMap: Map<String, String>) {
        propertiesMap.forEach {
            mixpanel!!.people.set(it.key, it.value)
        }
    }

    override fun trackEvent(eventName: String) {
        val mixpanel = mixpanel!!
        // The event is dropped while tracking is opted out.
        if (!mixpanel.hasOptedOutTracking()) mixpanel.track(eventName, null)
    }
}
