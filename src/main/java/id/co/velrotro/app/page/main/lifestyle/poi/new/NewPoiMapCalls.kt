/*
 * Wraps GoogleMap and UiSettings calls under the names the new-place preview uses, each forwarding
 * to a single map call or property.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import mapmodel.MarkerOptionsHolder

// The map calls of the new-place preview, in the names the screen uses.

internal fun GoogleMap.setMapToolbarEnabled(enabled: Boolean) {
    uiSettings.isMapToolbarEnabled = enabled
}

/** The preview shows no zoom buttons. */
internal fun GoogleMap.initZoomControl() {
    uiSettings.isZoomControlsEnabled = false
}

internal fun GoogleMap.setStyle(style: MapStyleOptions) = setMapStyle(style)

internal fun GoogleMap.setMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) = setOnMarkerClickListener(listener)

/**
 * Converts the holder to MarkerOptions first; the returned marker may be null.
 */
internal fun GoogleMap.addMarker(marker: MarkerOptionsHolder): Marker? = addMarker(marker.toMarkerOptions())

/**
 * Returns the same UiSettings, so the disable calls can be made from it.
 */
internal val UiSettings.delegate: UiSettings get() = this

/**
 * Together these turn off scrolling, zooming, tilting, rotating and the compass.
 */
internal fun UiSettings.disableScrollGestures() { isScrollGesturesEnabled = false }
internal fun UiSettings.disableZoomGestures() { isZoomGesturesEnabled = false }
internal fun UiSettings.disableTiltGestures() { isTiltGesturesEnabled = false }
internal fun UiSettings.disableRotateGestures() { isRotateGesturesEnabled = false }
internal fun UiSettings.disableCompass() { isCompassEnabled = false }
