package app.tracking2

import app.analytics.Tracker
import org.json.JSONException
import org.json.JSONObject
import tracker.JsonPropertyBuilder
import tracker.TrackerClient
import tracker.TrackerCommand

/**
 * The Tracker part of AnalyticsAdapter, moved out of that merged class: events and user
 * properties go to the analytics client in [target] (a TrackerClient); MainActivity also keeps its
 * TrackerComposite in one.
 */
class ClientTracker(val target: Any?) : Tracker {

    override fun trackEvent(event: String) {
        val client = target as TrackerClient
        client.sendEvent(event, null)
    }

    override fun trackEventWithProperties(event: String, properties: Map<String, Any>) {
        val client = target as TrackerClient
        client.sendEvent(event, JSONObject(properties))
    }

    override fun identify(uniqueId: String) {
        val trackerClient = target as TrackerClient
        if (trackerClient.isEnabled()) {
            // Skipped while the client is disabled; clear sends the same command with a null id.
            trackerClient.execute(TrackerCommand(trackerClient, trackerClient, uniqueId))
        }
    }

    override fun clear() {
        val trackerClient = target as TrackerClient
        if (trackerClient.isEnabled()) {
            trackerClient.execute(TrackerCommand(trackerClient, trackerClient, null))
        }
    }

    /**
     * Nothing is sent if the input is empty, the client is disabled, or nothing survives
     * sanitizing.
     */
    override fun setUserProperties(properties: Map<String, String>) {
        val client = target as TrackerClient
        val json = JSONObject(properties)
        if (json.length() == 0) return
        if (!client.isEnabled()) return
        val sanitized = TrackerClient.sanitize(json)
        if (sanitized.length() == 0) return
        val builder = JsonPropertyBuilder()
        for (key in sanitized.keys()) {
            // A key whose put throws JSONException is skipped; the remaining keys are still
            // copied.
            try { builder.put(key as String, sanitized[key]) }
            catch (e: JSONException) { e.toString() }
        }
        val identifyProps = builder.json
        // Sent as a $identify event stamped with the current wall-clock time.
        if (identifyProps.length() != 0 && client.isEnabled()) {
            client.track("\$identify", null, identifyProps, System.currentTimeMillis())
        }
    }
}
