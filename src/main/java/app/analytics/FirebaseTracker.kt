/*
 * Sends the Tracker calls to Firebase Analytics: events become logged events, identify sets the
 * user id, clear resets analytics data, and user properties are set one at a time.
 */
package app.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(context: Context) : Tracker {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun trackEventWithProperties(eventName: String, eventMap: Map<String, Any>) {
        // Each map entry becomes a Bundle pair; bundleOf throws IllegalArgumentException for a
        // value type that a Bundle cannot hold.
        val bundle = bundleOf(*eventMap.toList().toTypedArray())
        analytics.logEvent(eventName, bundle)
    }

    override fun identify(userId: String) {
        analytics.setUserId(userId)
    }

    override fun clear() {
        analytics.resetAnalyticsData()
    }

    override fun setUserProperties(propertiesMap: Map<String, String>) {
        propertiesMap.forEach {
            analytics.setUserProperty(it.key, it.value)
        }
    }

    override fun trackEvent(eventName: String) {
        analytics.logEvent(eventName, null)
    }
}
