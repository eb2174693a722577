/*
 * When a camera animation finishes, runs searchThisArea with the selected place's id; a cancelled
 * animation triggers nothing.
 */
package app.poi

import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class CameraAnimationListener(
    private val activity: PoiMapActivity
) : com.google.android.gms.maps.GoogleMap.CancelableCallback {

    override fun onCancel() {
    }

    override fun onFinish() {
        activity.searchThisArea(activity.selectedPoiId())
    }
}
