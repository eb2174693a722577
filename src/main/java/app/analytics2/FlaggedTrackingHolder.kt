package app.analytics2

import app.analytics.TrackerComposite

// Every variant keeps the same tracker.
class FlaggedTrackingHolder(private val eventTracker: TrackerComposite, variant: Int)
