/*
 * Describes a point-of-interest category as a serializable tree node whose subcategories are
 * nested PoiCategory values.
 */
package app.lifestyle

import java.io.Serializable

data class PoiCategory(
    val darkIconUrl: String,
    val id: Int,
    val lightIconUrl: String,
    val name: String,
    val subPoiCategories: List<PoiCategory>,
    val optionals: List<DynamicOption>?
) : Serializable
