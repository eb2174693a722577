/*
 * Holds the tracker composite used for event tracking.
 */
package tracking

import app.analytics.TrackerComposite

class EventTrackingHolder(val eventTrackingManager: TrackerComposite)
