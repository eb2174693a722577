/*
 * Mutable Serializable draft of a new place; all fields but lat and lng are nullable, as are the
 * option map's values.
 */
package app.model

import app.lifestyle.Choice
import app.lifestyle.PoiCategory
import java.io.Serializable

data class NewPoiData(
    var category: PoiCategory?,
    var name: String?,
    var lat: Double,
    var lng: Double,
    var address: String?,
    var checkedOptionValues : Map<String, Choice?>?
) : Serializable
