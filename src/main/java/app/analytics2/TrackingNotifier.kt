/*
 * Wraps a TrackerComposite, exposed as eventTracker, and adds no behaviour.
 */
package app.analytics2

import app.analytics.TrackerComposite

class TrackingNotifier(val eventTracker: TrackerComposite)
