/*
 * Holds a single TrackerComposite, exposed as a read-only property.
 */
package app.tracking5

import app.analytics.TrackerComposite

class EventTrackingHolder(val eventTrackingManager: TrackerComposite)
