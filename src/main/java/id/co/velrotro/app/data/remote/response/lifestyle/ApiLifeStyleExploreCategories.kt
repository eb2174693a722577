/*
 * Holds an explore category from JSON and converts it to the domain LifeStyleExploreCategory,
 * copying id, name and sort unchanged.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey
import app.lifestyle.LifeStyleExploreCategory

data class ApiLifeStyleExploreCategories(
    @JsonKey("id") val id: Int,
    @JsonKey("name") val name: String,
    @JsonKey("sort") val sort: Int
) {
    fun toLifeStyleExploreCategory(): LifeStyleExploreCategory {
        return LifeStyleExploreCategory(
            id = id,
            name = name,
            sort = sort
        )
    }
}
