/*
 * Starts loading the map once a location arrives, but only while the screen has no mapController
 * yet.
 */
package app.poi

import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class MapLocationCallback(private val activity: PoiMapActivity) : (LatLng?) -> Unit {
    override fun invoke(lng: LatLng?) {
        with(activity) {
            if (mapController == null) {
                val mapFragment = mapPreviewFragment
                // A null location returns early, so no map is requested until a non-null one comes
                // in.
                mapFragment?.getMapAsync(MapReadyCallback(lng ?: return, this))
            }
        }
    }
}
