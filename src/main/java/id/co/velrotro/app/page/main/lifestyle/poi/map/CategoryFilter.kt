package id.co.velrotro.app.page.main.lifestyle.poi.map

import app.lifestyle.LivingCircleCategory

/**
 * All carries a list of category ids, and Category wraps a single category.
 */
sealed class CategoryFilter {

    data class All(val categoryIdList: List<Int>) : CategoryFilter()
    data class Category(val livingCircleCategory: LivingCircleCategory) : CategoryFilter()

    /** The line between the all tab and the category tabs. */
    object DividerCategory : CategoryFilter()
}
