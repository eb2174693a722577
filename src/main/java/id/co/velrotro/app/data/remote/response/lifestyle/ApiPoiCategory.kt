/*
 * Describes a POI category tree from the API and converts it into the app's PoiCategory.
 * Conversion recurses through the subcategories and maps each optional field definition into a
 * DynamicOption with its selectable values.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import app.lifestyle.DynamicOption
import app.lifestyle.OptionValue
import app.lifestyle.PoiCategory
import json.JsonKey

data class ApiPoiCategory(
    @JsonKey("dark_icon_url")
    val darkIconUrl: String,
    @JsonKey("id")
    val id: Int,
    @JsonKey("light_icon_url")
    val lightIconUrl: String,
    @JsonKey("name")
    val name: String,
    @JsonKey("sub_poi_categories")
    val subPoiCategories: List<ApiPoiCategory>,
    @JsonKey("optional")
    val optionals: List<ApiPoiCategoryOptional>?,
) {
    /**
     * Each subcategory is converted by calling this same method on it, so the tree is copied to
     * whatever depth the data has; an empty sub_poi_categories list ends that branch.
     */
    fun toPoiCategory(): PoiCategory = PoiCategory(
        darkIconUrl = darkIconUrl,
        id = id,
        lightIconUrl = lightIconUrl,
        name = name,
        subPoiCategories = subPoiCategories.map { it.toPoiCategory() },
        optionals = optionals?.map {
            // A missing optional key stays null rather than becoming an empty list, so callers can
            // tell absent options from an empty set of options.
            DynamicOption(
                attributeKey = it.attributeKey,
                editorStyle = it.editorStyle,
                isRequired = it.isRequired,
                maxLength = it.maxLength,
                name = it.name,
                optionValues = it.optionValues.map { optionValue ->
                    OptionValue(
                        optionId = optionValue.optionId,
                        value = optionValue.value,
                        level = optionValue.level,
                    )
                },
                type = it.type,
            )
        },
    )
}
