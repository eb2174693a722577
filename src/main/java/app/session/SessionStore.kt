package app.session

import app.analytics.TrackerComposite

/**
 * Holds the trackers that receive the events a web page logs through the web view's bridge.
 */
class SessionStore(val tracker: TrackerComposite)
