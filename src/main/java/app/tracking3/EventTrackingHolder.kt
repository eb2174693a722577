/*
 * Carries one TrackerComposite, exposed as eventTrackingManager, and nothing else.
 */
package app.tracking3

import app.analytics.TrackerComposite

class EventTrackingHolder(
  val eventTrackingManager: TrackerComposite
)
