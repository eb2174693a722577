package app.analytics

/**
 * Events go to the trackers in the order given. With no trackers, events are silently dropped.
 */
class TrackerComposite(vararg logTracker: Tracker) {
    val trackers = logTracker

    fun trackEvent(eventName: String) {
        trackers.forEach { tracker -> tracker.trackEvent(eventName) }
    }

    fun trackEventWithProperties(eventName: String, eventMap: Map<String, Any>) {
        trackers.forEach { tracker -> tracker.trackEventWithProperties(eventName, eventMap) }
    }

    /** Sends the event with its non-null properties, or as a plain event when none are left. */
    fun track(eventName: String, properties: Map<String, Any?> = emptyMap()) {
        val props = properties.filterValues { it != null }.mapValues { it.value!! }
        if (props.isEmpty()) trackEvent(eventName) else trackEventWithProperties(eventName, props)
    }

    /** Logs the event with its properties, as [track] does (the name the screens' analytics clients use). */
    fun logEvent(eventName: String, properties: Map<String, Any?> = emptyMap()) = track(eventName, properties)

    /** A screen view, sent as an event named for the screen. */
    fun trackScreen(screenName: String) = trackEvent(screenName)

    /** An event with its properties, as [track] sends it. */
    fun trackEvent(eventName: String, properties: Map<String, Any?>) = track(eventName, properties)
}
