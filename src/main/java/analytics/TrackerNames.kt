/*
 * Extension aliases forward to members of the lifestyle parameter builder, the event screen
 * tracker and the tracker composite, adding no logic.
 */
package analytics

import app.analytics.TrackerComposite
import app.view.ViewLifeStylePost

// The names under which the lifestyle screens reach their trackers.

val LifestyleParamsBuilder.tracker get() = eventTrackingManager
fun LifestyleParamsBuilder.postParams(post: ViewLifeStylePost) = buildParams(post)
val EventScreenTracker.tracker get() = eventTrackingManager
/**
 * Leaving out params logs the event with an empty property map.
 */
fun TrackerComposite.logEvent(name: String, params: Map<String, Any> = emptyMap()) = track(name, params)
fun TrackerComposite.trackEvent(name: String, params: Map<String, Any>) = trackEventWithProperties(name, params)
