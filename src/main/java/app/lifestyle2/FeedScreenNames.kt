package app.lifestyle2

import app.analytics.TrackerComposite
import app.tracking4.EventTrackingHolder
import id.co.velrotro.app.base.AppLifecycleCallback

/** Whether the app is in the foreground, as it changes (the feed stops its video in the background). */
internal val AppLifecycleCallback.appStateEvents get() = inForeground

/** The feed logs its map page views through the holder's trackers. */
internal val EventTrackingHolder.analytics get() = eventTrackingManager

internal fun TrackerComposite.logEvent(eventName: String, properties: Map<String, Any>) =
    trackEventWithProperties(eventName, properties)
