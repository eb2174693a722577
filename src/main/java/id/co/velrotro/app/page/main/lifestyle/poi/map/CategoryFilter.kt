package id.co.velrotro.app.page.main.lifestyle.poi.map

import app.lifestyle.LivingCircleCategory

/**
 * All carries a list of category ids, and Category wraps a single category.
 */
sealed class CategoryFilter {

    data class All(val categoryIdList: List<Int>) : CategoryFilter()
    data class Category(val livingCircleCategory: LivingCircleCategory) : CategoryFilter()

    companion object {
        /** The line between the all tab and the category tabs: a tab of no category (id -1, no name). */
        val DividerCategory: CategoryFilter = Category(LivingCircleCategory(-1, ""))
    }
}
