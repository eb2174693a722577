/*
 * Sets up the map for one fixed location once it is ready: it clears the map, turns off
 * my-location, zoom controls, compass, map toolbar, rotate and tilt gestures, applies the night
 * style in dark mode, adds one marker at latLng and centres the camera on it.
 */
package poi.info.support

import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.CameraUpdateFactory as ContactFilter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import app.entity.CameraConfigMerger
import app.utils.createMarkerIcon
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity

/**
 * Sets up the location map once it is ready to be used.
 */
class PoiInfoMapReadyCallback(
    private val latLng: LatLng,
    private val activity: PoiInfoActivity
) : OnMapReadyCallback {

    override fun onMapReady(publicApi: GoogleMap) {
        publicApi.run {
            isMyLocationEnabled = false
            // Clearing before addMarker removes earlier markers before this one is added.
            clear()
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isCompassEnabled = false
            uiSettings.isMapToolbarEnabled = false
            val rotateSettings = uiSettings
            try {
                rotateSettings.isRotateGesturesEnabled = false
            } catch (e: RemoteException) {
                // The RemoteException is rethrown wrapped in RuntimeRemoteException, which is
                // unchecked.
                throw RuntimeRemoteException(e)
            }
            val tiltSettings = uiSettings
            try {
                tiltSettings.isTiltGesturesEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Dark theme mode
            if (activity.getThemeMode() == 22001) {
                setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.mapstyle_night))
            }
            setOnMarkerClickListener(CameraConfigMerger())
            val marker = MarkerOptions()
            marker.icon(activity.createMarkerIcon())
            marker.position(latLng)
            addMarker(marker)
            // The zoom-14 move comes first, so the scroll below is applied to a camera already
            // centred on latLng.
            moveCamera(ContactFilter.newLatLngZoom(latLng, 14F))
            // Shift the camera by half the marker size
            val markerOffset = -(activity.resources.getDimension(R.dimen.map_imageMarker_size) / 2)
            val scrollUpdate = try {
                ContactFilter.scrollBy(0f, markerOffset)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            moveCamera(scrollUpdate)
        }
    }
}
