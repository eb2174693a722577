package category

import app.lifestyle.PoiCategory

/**
 * Item View Category
 *
 * @param category PoiCategory
 * @param imageUrl String
 * @param selected Boolean
 * @param onCategoryClick Function1<PoiCategory, Unit>
 */
class CategoryItem(
    val category: PoiCategory,
    val imageUrl: String,
    var selected: Boolean,
    val onCategoryClick: (PoiCategory) -> Unit
)
