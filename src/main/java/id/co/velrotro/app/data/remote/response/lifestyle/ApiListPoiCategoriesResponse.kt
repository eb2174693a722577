/*
 * Wraps the poi_categories array of a point-of-interest category list response.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

data class ApiListPoiCategoriesResponse (
    @JsonKey("poi_categories") val poiCategories: List<ApiPoiCategory>
)
