/*
 * The tappable rows and links of the search list report to their host through these six methods.
 */
package ui.lifestyle

import app.lifestyle.Poi

interface PoiItemCallback {
    fun onUseCurrentLocation()
    fun onPoiClick(poi: Poi)
    fun onPoiDetailClick(poi: Poi)
    fun onCreateNewPoi()
    fun onOpenStreetMapClick()
    fun onMapboxClick()
}
