/*
 * On every camera stop, forwards the idle event to the cluster manager and, if the move began as a
 * user gesture, tracks the event and reveals the search card.
 */
package app.poi

import app.action.show
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import kotlin.jvm.internal.Ref

class MapGestureCallback(
    private val activity: PoiMapActivity,
    private val gesture: Ref.BooleanRef
) : com.google.android.gms.maps.GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        activity.selectionRelay.onCameraIdle()
        if (gesture.element) {
            activity.analytics4.eventTrackingManager.trackEvent("Lifestyle_Map_ShowSearch")
            activity.binding.cardSearch.show()
        }
        // Reset after each stop so that a later programmatic move does not show the card again.
        gesture.element = false
    }
}
