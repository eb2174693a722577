/*
 * Reports one event describing an in-app update check: its availability, priority and which update
 * modes are allowed.
 */
package app.analytics2

import app.analytics.TrackerComposite

class InAppUpdateTracker(val eventLogger: TrackerComposite) {

    fun trackUpdateAvailability(updateAvailability: Int, updatePriority: Int,
                                isUpdateImmediateAllowed: Boolean, isUpdateFlexibleAllowed: Boolean) {
        // Maps the availability code to a label. Codes 0 to 3 have names, and any other code, say
        // 7, becomes Others updateAvailability: 7.
        val availabilityState = when (updateAvailability) {
            1 -> "UPDATE_NOT_AVAILABLE"
            2 -> "UPDATE_AVAILABLE"
            3 -> "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
            0 -> "UNKNOWN"
            else -> "Others updateAvailability: $updateAvailability"
        }
        // The priority and the two flags are sent as given, without conversion.
        val properties = mapOf("updateAvailability" to availabilityState, "updatePriority" to updatePriority,
            "isUpdateImmediateAllowed" to isUpdateImmediateAllowed, "isUpdateFlexibleAllowed" to isUpdateFlexibleAllowed)
        eventLogger.trackEventWithProperties(EVENT_IN_APP_UPDATE_NAME, properties)
    }

    private companion object {
        const val EVENT_IN_APP_UPDATE_NAME = "InAppUpdateBlock"
    }
}
