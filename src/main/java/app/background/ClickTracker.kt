package app.background

import app.analytics.TrackerComposite

/** Logs taps on the settings tab's menu entries, each under the entry's name. */
class ClickTracker(val tracker: TrackerComposite) {
    fun trackClick(name: String) {
        tracker.trackEvent("iOffice_Main_click$name")
    }

    fun trackEvent(eventName: String) {
        tracker.trackEvent(eventName)
    }
}
