package app.repository

/**
 * All members return Unit, so callers get no result or failure signal.
 */
interface EventTracker {
    fun trackStartEvent()
    fun trackStopEvent()
    fun syncAmplitudeOverPlacementFirebase()
    fun trackApiData(requestType: Int)
    fun loadModuleWithEnum(sessionTypeDetail: Int)
    fun uploadInstallIdForBranchReactivation(id: Int, snapshot: Long)
    fun updateToken(track: String)
    fun setEventsOption(cameraId: Int, value: Int, time: Long)
}
