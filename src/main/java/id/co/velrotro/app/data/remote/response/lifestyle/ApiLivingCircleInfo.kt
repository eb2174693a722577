/*
 * Holds a living circle's id, name, center coordinates and categories from JSON.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import app.lifestyle.LivingCircleInfo
import json.JsonKey

data class ApiLivingCircleInfo (
    @JsonKey("id") val id: Int,
    @JsonKey("name") val name:String,
    @JsonKey("center_coordinate_lat") val centerLatitude:Double,
    @JsonKey("center_coordinate_lng") val centerLongitude:Double,
    @JsonKey("poi_categories") val poiCategories: List<ApiLivingCircleCategory>,
) {
    /**
     * Arguments are positional, so their order must match LivingCircleInfo's constructor; each
     * nested category is converted with toLivingCircleCategory, keeping list order.
     */
    fun toLivingCircleInfo(): LivingCircleInfo {
        return LivingCircleInfo(
            id,
            name,
            centerLatitude,
            centerLongitude,
            poiCategories.map { it.toLivingCircleCategory() }
        )
    }
}
