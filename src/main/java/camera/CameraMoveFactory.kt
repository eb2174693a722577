package camera

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** Camera moves for a map (CameraUpdateFactory). */
object CameraMoveFactory {
    /** The factory that builds scroll moves; always present once the map is ready. */
    val delegate: CameraMoveFactory get() = this

    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)

    /** Scrolls the camera by [y] pixels vertically. */
    fun scrollByY(y: Float): CameraUpdate = CameraUpdateFactory.scrollBy(0f, y)
}
