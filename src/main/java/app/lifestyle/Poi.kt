/*
 * Mutable serializable point of interest mapped from JSON. Address and name are required, id and
 * category default to null, and coordinates default to 0.0.
 */
package app.lifestyle

import json.JsonKey
import java.io.Serializable

data class Poi(
    @JsonKey("address") var address: String,
    @JsonKey("id") var id: Int? = null,
    @JsonKey("lat") var lat: Double = 0.0,
    @JsonKey("lng") var lng: Double = 0.0,
    @JsonKey("name") var name: String,
    @JsonKey("poi_category_id") var poiCategoryId: Int? = null
) : Serializable
