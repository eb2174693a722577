package tracking

import app.analytics.AnalyticsProvider
import app.analytics.TrackerComposite

/**
 * The sticker screens' tracker: one TrackerComposite, read as client or as tracker. Every variant
 * keeps the same tracker.
 */
class StickerTracker(val client: TrackerComposite, variant: Int) {
    val tracker: TrackerComposite get() = client
}

/** Sends the event with its non-null params, as TrackerComposite.track does. */
fun TrackerComposite.trackWithParams(eventName: String, params: Map<String, Any?>) = track(eventName, params)

fun TrackerComposite.logEvent(eventName: String, params: Map<String, Any?> = emptyMap()) = track(eventName, params)

/** The analytics client that the trackers send through. */
val AnalyticsProvider.client: TrackerComposite get() = trackerComposite
