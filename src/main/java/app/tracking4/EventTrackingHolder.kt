/*
 * Holds a TrackerComposite as eventTrackingManager and adds no behaviour.
 */
package app.tracking4

import app.analytics.TrackerComposite

class EventTrackingHolder(val eventTrackingManager: TrackerComposite)
