/*
 * Replaces the adapter's items, refreshes the list and scrolls to the first selected item. The
 * scroll is posted so it runs after the pending data change. With nothing selected, firstOrNull
 * gives null, indexOf returns -1 and nothing is posted.
 */
package app.lifestyle3

import androidx.recyclerview.widget.RecyclerView
import category.CategoryItem
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryFragment

internal class CategoryListHandler(val owner: SelectPoiCategoryFragment) :
    (List<CategoryItem>) -> Unit {
    override fun invoke(categories: List<CategoryItem>) {
        val adapter = owner.adapter
        adapter.items = categories
        (owner.binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
        val firstOnSelected = categories.firstOrNull { it.selected }

        val index = categories.indexOf(firstOnSelected)
        if (index != -1) {
            (owner.binding.recyclerView as RecyclerView).post(ScrollToCategoryTask(owner, index))
        }
    }
}
