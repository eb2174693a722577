/*
 * Maps a circle from snake_case JSON keys, with the center split into latitude and longitude plus
 * a list of POI categories.
 */
package app.lifestyle

import json.JsonKey

data class LivingCircleInfo(
    @JsonKey("id") val id: Int,
    @JsonKey("name") val name: String,
    @JsonKey("center_coordinate_lat") val centerLatitude: Double,
    @JsonKey("center_coordinate_lng") val centerLongitude: Double,
    @JsonKey("poi_categories") val poiCategories: List<LivingCircleCategory>
)
