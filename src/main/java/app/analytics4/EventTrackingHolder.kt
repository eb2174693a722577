/*
 * Holds a single TrackerComposite, exposed read-only as eventTrackingManager.
 */
package app.analytics4

import app.analytics.TrackerComposite

class EventTrackingHolder(val eventTrackingManager: TrackerComposite)
