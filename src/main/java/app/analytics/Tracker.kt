/*
 * Common contract for analytics backends: events with or without properties, user identity, user
 * properties and clearing.
 */
package app.analytics

interface Tracker {
    fun trackEventWithProperties(eventName: String, eventMap: Map<String, Any>)
    fun identify(userId: String)
    fun clear()
    fun setUserProperties(propertiesMap: Map<String, String>)
    fun trackEvent(eventName: String)
}
