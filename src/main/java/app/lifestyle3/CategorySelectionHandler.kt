/*
 * Makes the given id the only selected item in the owner's major-category section. For example, id
 * 2 among 1, 2 and 3 selects only 2, and an unknown id clears all. A missing section changes
 * nothing, but the adapter is refreshed either way.
 */
package app.lifestyle3

import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryFragment

internal class CategorySelectionHandler(val owner: SelectPoiCategoryFragment) : (Int) -> Unit {
    override fun invoke(categoryId: Int) {
        val selected = categoryId
        val categories = owner.viewModel.sections[owner.majorCategoryId]
        if (categories != null) {
            for (category in categories) {
                category.selected = selected == category.category.id
            }
        }
        owner.adapter.notifyDataSetChanged()
    }
}
