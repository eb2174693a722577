package app.analytics

/**
 * Events go to the trackers in the order given. With no trackers, events are silently dropped.
 */
class TrackerComposite(vararg logTracker: Tracker) {
    private val trackers = logTracker

    fun trackEvent(eventName: String) {
        trackers.forEach { tracker -> tracker.trackEvent(eventName) }
    }

    fun trackEventWithProperties(eventName: String, eventMap: Map<String, Any>) {
        trackers.forEach { tracker -> tracker.trackEventWithProperties(eventName, eventMap) }
    }
}
