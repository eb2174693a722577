package app.analytics2

import app.analytics.TrackerComposite

// Every variant keeps the same tracker.
class ConditionalTrackingHolder(val eventTracker: TrackerComposite, variant: Int)
