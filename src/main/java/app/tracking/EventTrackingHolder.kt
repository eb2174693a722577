/*
 * Wraps a TrackerComposite in one holder object as a public property.
 */
package app.tracking

import app.analytics.TrackerComposite

class EventTrackingHolder(val eventTrackingManager: TrackerComposite)
