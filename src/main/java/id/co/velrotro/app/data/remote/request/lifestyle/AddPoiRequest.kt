/*
 * Carries a place to add: coordinates under lat and lng, a name, a category id, a nullable address
 * and nullable checked options.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import json.JsonKey

data class AddPoiRequest(
    @JsonKey("lat") val latitude: Double,
    @JsonKey("lng") val longitude: Double,
    @JsonKey("name")
    val name: String,
    @JsonKey("address")
    val address: String?,
    @JsonKey("poi_category_id")
    val categoryId: Int,
    @JsonKey("optional")
    val checkedOption: List<ApiCheckedOption>?
)
