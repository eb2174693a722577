/*
 * Sets up the map once it is ready. It locks the map to a flat, north-up view with no built-in
 * controls, styles it for the theme and centres it. It then wires clustering, taps and camera
 * events to the activity, and starts the first place search for the visible area. The activity's
 * mapController, selectionRelay and markerManager are assigned here, so activity code that uses
 * them must run after this callback. A Ref.BooleanRef shared with MapGestureCallback carries
 * whether the current camera move came from a user gesture.
 */
package app.poi

import android.os.RemoteException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import id.co.velrotro.app.page.main.lifestyle.poi.map.BottomSheetEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import kotlin.jvm.internal.Ref

class MapReadyCallback(
    private val center: LatLng,
    private val activity: PoiMapActivity
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {

        val it = map

        val mapCenter = center
        val mapActivity = activity

        it.isMyLocationEnabled = false
        it.clear()
        it.uiSettings.isZoomControlsEnabled = false
        it.uiSettings.isCompassEnabled = false
        var uiSettings = it.uiSettings
        // Each RemoteException from the map service is rethrown as the unchecked
        // RuntimeRemoteException, so none is swallowed.
        try {
            uiSettings.isRotateGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        uiSettings = it.uiSettings
        try {
            uiSettings.isTiltGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        it.uiSettings.isMapToolbarEnabled = false

        // Theme mode 22001 gets the night style; any other value gets the light one.
        if (mapActivity.getThemeMode() == 22001) {
            it.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapActivity, R.raw.mapstyle_night))
        } else {
            it.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapActivity, R.raw.mapstyle_light))
        }

        // moveCamera applies at once, so the visible region read at the end is the one around
        // center at zoom 15.
        it.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 15f))

        mapActivity.mapController = it
        val clusterManager = ClusterManager<PoiMarker>(mapActivity, it)
        // The cluster manager also receives marker clicks and camera-idle events. Marker clicks go
        // straight to it, and idle events reach it through MapGestureCallback, because the map's
        // idle listener slot holds that callback.
        mapActivity.selectionRelay = clusterManager
        val renderer = PoiMapRenderer(mapActivity, it, clusterManager)
        mapActivity.markerManager = renderer

        // swap in the custom renderer and re-attach the cluster listeners to it
        clusterManager.renderer = renderer
        clusterManager.cluster()

        // A tapped place becomes the chosen one; the screen's search-event job draws and shows it.
        clusterManager.setOnClusterItemClickListener { item -> mapActivity.mainViewModel.searchEvents.tryEmit(item) }

        val gesture = Ref.BooleanRef()
        // A drag by the user marks the move as a gesture and lowers the sheet.
        try {
            it.setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    gesture.element = true
                    mapActivity.mainViewModel.mapCameraState.value = BottomSheetEvent.BottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val gestureCallback = MapGestureCallback(mapActivity, gesture)
        try {
            it.setOnCameraIdleListener(gestureCallback)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        it.setOnMarkerClickListener(mapActivity.selectionRelay)

        try {
            // A tap on empty map clears the selection.
            it.setOnMapClickListener { mapActivity.deselectPoi() }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val viewModel = mapActivity.mainViewModel
        val projection = it.projection
        val visibleRegion = try {
            projection.visibleRegion
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val bounds = visibleRegion.latLngBounds
        // Runs once per map-ready call, so the initial viewport is searched before any gesture or
        // animation happens.
        viewModel.searchPois(bounds, it.cameraPosition.zoom, null)
    }
}
