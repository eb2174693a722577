package app.analytics

/**
 * Sends a screen's plain events to every tracker of the composite. Screens reach it under
 * several names (logger, client, eventLogger), all the same sender.
 */
class AnalyticsTracker(private val trackerComposite: TrackerComposite) {
    val logger: AnalyticsTracker get() = this
    val client: AnalyticsTracker get() = this
    val eventLogger: AnalyticsTracker get() = this

    fun logEvent(eventName: String) = trackerComposite.trackEvent(eventName)

    fun logFirebase(eventName: String) = trackerComposite.trackEvent(eventName)

    val analytics: AnalyticsTracker get() = this

    fun logEvent(eventName: String, params: Map<String, Any>) =
        trackerComposite.trackEventWithProperties(eventName, params)

    /** The trackers this one sends to, for callers that send there directly. */
    val trackers: TrackerComposite get() = trackerComposite

    /** This tracker under the name the chat room's menu reads it by. */
    val tracker: AnalyticsTracker get() = this

    /** Logs the event [eventName] without properties. */
    fun track(eventName: String) = logEvent(eventName)
}
