package poi.info.support

import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.camera.ContactFilter
import app.checks.Checks
import app.dispatch.CameraMove
import app.entity.CameraConfigMerger
import app.mapdelegate.UiSettingsDelegate
import app.mapmodel.MapStyle
import app.mapmodel.MarkerSpec
import app.mapview.MapController
import app.mapview.MapReadyListener
import app.utils.createMarkerIcon
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity

/**
 * Sets up the location map once it is ready to be used.
 */
class PoiInfoMapReadyCallback(
    private val latLng: LatLng,
    private val activity: PoiInfoActivity
) : MapReadyListener {

    override fun onMapReady(publicApi: MapController) {
        publicApi.run {
            setMyLocationEnabled(false)
            // Removes earlier markers so that only the single marker below is shown.
            clear()
            uiSettings.disableZoomControls()
            uiSettings.disableCompass()
            uiSettings.disableMapToolbar()
            val rotateSettings = uiSettings
            try {
                (rotateSettings.delegate as UiSettingsDelegate).disableRotateGestures()
            } catch (e: RemoteException) {
                // The checked RemoteException is rethrown unchecked, as it is for the tilt call
                // and the camera factory.
                throw RuntimeRemoteException(e)
            }
            val tiltSettings = uiSettings
            try {
                (tiltSettings.delegate as UiSettingsDelegate).disableTiltGestures()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Dark theme mode
            if (activity.themeMode == 22001) {
                setMapStyle(MapStyle.fromRawResource(activity, R.raw.mapstyle_night))
            }
            setCameraConfigMerger(CameraConfigMerger())
            val marker = MarkerSpec()
            marker.icon = activity.createMarkerIcon()
            marker.position(latLng)
            addMarker(marker)
            // Centres on the location first; the scroll below is relative to this position.
            moveCamera(ContactFilter.newLatLngZoom(latLng, 14F))
            // Shift the camera by half the marker size
            val markerOffset = -(activity.resources.getDimension(R.dimen.map_imageMarker_size) / 2)
            val scrollUpdate = try {
                val factory = ContactFilter.delegate
                // Throws if the camera update factory has not been initialised yet.
                Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                CameraMove(factory.scrollBy(markerOffset))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Must follow the centring move; applied before it, the offset would be lost.
            moveCamera(scrollUpdate)
        }
    }
}
