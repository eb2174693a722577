package analytics

import app.analytics.TrackerComposite

/**
 * Holds a tracker but defines no events or parameters of its own.
 */
class LifestyleTracker(val eventTrackingManager: TrackerComposite) {}
