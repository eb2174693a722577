package analytics2

import app.analytics.TrackerComposite

/**
 * Holds the composite tracker that events are reported through.
 */
class EventTrackingHolder(
    val eventTrackingManager: TrackerComposite
) {
    /** The same composite under the name the gift shop's clicks read. */
    val eventTracker: TrackerComposite get() = eventTrackingManager
}
