/*
 * Wraps a Poi as a clustering item, placed at the place's coordinates and titled with its name,
 * and carries an icon Uri and a selection flag.
 */
package app.poi

import android.content.Context
import android.net.Uri
import app.lifestyle.Poi
import app.utils.markerIconUri
import com.google.android.gms.maps.model.LatLng
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PoiMarker(val poi: Poi) : com.google.maps.android.clustering.ClusterItem, KoinComponent {

    /**
     * Resolved through the Context that Koin provides, both at construction and again on each
     * refresh().
     */
    var iconUri: Uri = get<Context>().markerIconUri()

    var needsRefresh = false

    override fun getPosition(): LatLng {
        return LatLng(poi.lat, poi.lng)
    }

    override fun getTitle(): String? {
        return poi.name
    }

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null

    /**
     * Equality and hash use only poi, so markers for equal places match whatever their icon or
     * flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiMarker) return false

        if (poi != other.poi) return false

        return true
    }

    override fun hashCode(): Int {
        return poi.hashCode()
    }

    /**
     * isSelected reads and writes this same flag, so refresh() also clears the selection.
     */
    fun refresh() {
        iconUri = get<Context>().markerIconUri()
        needsRefresh = false
    }

    override fun toString(): String {
        return "PoiMarkerVo(poi=$poi)"
    }

    /** Whether the place is the chosen one (drawn with the selected icon). */
    var isSelected: Boolean
        get() = needsRefresh
        set(value) { needsRefresh = value }
}
