/*
 * Marks the map screen as initialized and animates the camera to the view model's last map center
 * at zoom 15, with CameraAnimationListener attached.
 */
package app.poi

import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import com.google.android.gms.maps.CameraUpdateFactory as ContactFilter

class CameraMoveObserver(private val activity: PoiMapActivity) : (Boolean) -> Unit {
    override fun invoke(hasMoved: Boolean) {
        with(activity) {
            isInitialized = true
            val select =
                ContactFilter.newLatLngZoom(mainViewModel.lastMapCenter, 15F)
            // With no mapController the animation is skipped, but isInitialized has already been
            // set.
            mapController?.animateCamera(select, CameraAnimationListener(this))
        }
    }
}
