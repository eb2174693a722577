package mapmodel

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** A marker being built: its icon and position, turned into MarkerOptions when it is added. */
class MarkerOptionsHolder {
    var icon: BitmapDescriptor? = null
    private var latLng: LatLng? = null

    fun position(position: LatLng) = apply { latLng = position }

    fun toMarkerOptions(): MarkerOptions =
        MarkerOptions().icon(icon).apply { latLng?.let { position(it) } }
}
